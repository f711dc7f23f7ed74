/*
 * Login screen state, which starts on PreScreen with no url, error or next action.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

internal data class ModernAccountsUiState constructor(
    val screenState: ScreenState? = ScreenState.PreScreen,
    val fromDeeplink: Boolean = false,
    val url: String? = null,
    val errorMessage: String? = null,
    val nextAction: LoginInteractor.NextAction? = null
) {
    /**
     * The screen is either the pre-screen, a custom tab in a named browser package, or a WebView,
     * each with its own url.
     */
    sealed class ScreenState {
        object PreScreen: ScreenState()
        data class CustomTabClient(val url: String, val browserPackageName: String): ScreenState()
        data class WebView(val url: String): ScreenState()
    }
}
