/*
 * Picks the OkHttp Authenticator implementation for the configured login flow and passes the
 * shared coroutine scope and configuration to each one. ModernAccounts and MicroFlex share one
 * authenticator type, and only SportXR receives the RefreshTokenContainer.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import com.dranotix.authenticationsdk.internal.networking.FederatedAuthenticator
import com.dranotix.authenticationsdk.internal.networking.ModernAccountsAuthenticator
import com.dranotix.authenticationsdk.internal.networking.SportXRAuthenticator

import kotlinx.coroutines.CoroutineScope

import okhttp3.Authenticator

internal class AuthenticatorProvider(
    private val configuration: TMApigeeConfig,
    private val coroutineScope: CoroutineScope,
    private val refreshTokenContainer: RefreshTokenContainer
) {
    /**
     * Each call builds a new authenticator instance and nothing is cached, so callers that need
     * one shared instance must keep the result themselves.
     */
    fun getAuthenticator(): Authenticator = when (configuration.base.loginFlow) {
        LoginFlow.Federated -> getFederatedAuthenticator()
        LoginFlow.ModernAccounts,
        LoginFlow.MicroFlex -> getModernAccountsAuthenticator()
        LoginFlow.SportXR -> getSportXRAuthenticator(refreshTokenContainer)
    }

    private fun getModernAccountsAuthenticator(): Authenticator = ModernAccountsAuthenticator(
        coroutineScope = coroutineScope,
        configuration = configuration
    )

    /**
     * Takes the container as a parameter even though it is also a constructor property; the call
     * site passes that same property.
     */
    private fun getSportXRAuthenticator(refreshTokenContainer: RefreshTokenContainer): Authenticator {
        return SportXRAuthenticator(
            coroutineScope = coroutineScope,
            configuration = configuration,
            refreshTokenContainer = refreshTokenContainer
        )
    }

    private fun getFederatedAuthenticator(): Authenticator = FederatedAuthenticator(
        coroutineScope = coroutineScope,
        configuration = configuration
    )
}
