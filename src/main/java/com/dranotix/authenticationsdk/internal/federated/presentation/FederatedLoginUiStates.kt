/*
 * Immutable screen state: the progress, finish and error flags default to false, and token data
 * defaults to a new AccessTokenData.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import com.dranotix.authenticationsdk.AccessTokenData

class FederatedLoginUiStates {

    data class LoginScreen(
        val signInProgress: Boolean = false,
        val finish: Boolean = false,
        val error: Boolean = false,
        val accessTokenData: AccessTokenData = AccessTokenData(),
    )
}
