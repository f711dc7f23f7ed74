/*
 * Refreshes federated tokens for RefreshTokenWrapper by building a FederatedRefreshComponent on
 * each call. It runs the refresh with the ARCHTICS consumer credentials from the config and
 * returns the result keyed by auth source.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

import javax.inject.Inject

class FederatedTokenRefreshWrapper @Inject constructor(
    private val builder: FederatedRefreshComponent.Builder
) : RefreshTokenWrapper {

    override suspend fun refreshToken(config: TMApigeeConfig): Map<AuthSource, AuthToken> {
        val interactor =
            builder.build().refreshInteractor()
        // If the federated or archtics settings are missing, empty strings are passed instead of
        // stopping early.
        val response = interactor.refresh(
            config.federated?.archtics?.consumerSecret ?: "",
            config.federated?.archtics?.consumerKey ?: ""
        )
        // A successful refresh gives a map with one entry. A failure gives an empty map, never
        // null.
        return if (response != null) {
            mapOf(AuthSource.ARCHTICS to response)
        } else {
            emptyMap()
        }
    }
}
