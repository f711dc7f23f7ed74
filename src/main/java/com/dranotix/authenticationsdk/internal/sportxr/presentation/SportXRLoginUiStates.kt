/*
 * Immutable login screen state: starts on the pre-screen, with finish and error false and default
 * token data.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import com.dranotix.authenticationsdk.AccessTokenData

internal class SportXRLoginUiStates {
    data class LoginScreen(
        val showPreScreen: Boolean = true,
        val finish: Boolean = false,
        val error: Boolean = false,
        val accessTokenData: AccessTokenData = AccessTokenData()
    )
}
