/*
 * Wraps an immutable UiState snapshot whose fields all default, so UiState() means not loading,
 * with no url and no error.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

class MFAUIStates {

    /**
     * Represents the UI state for the Multi-Factor Authentication (MFA) screen.
     *
     * @param url The URL for the MFA screen, if any.
     * @param error A message describing an error, if any.
     * @param isLoading Indicates whether the UI is currently in a loading state.
     */
    data class UiState(
        val url: String? = null,
        val error: String? = null,
        val isLoading: Boolean = false
    )
}
