/*
 * Refreshes the SportXR token for a config. When the config has SportXR settings, it builds a
 * component from them and returns its interactor's refresh result keyed by AuthSource.SPORTXR.
 * Otherwise it returns an empty map.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent
import javax.inject.Inject

internal class SportXRTokenRefreshWrapper @Inject constructor(
    private val builder: SportXRRefreshComponent.Builder
) : RefreshTokenWrapper {
    override suspend fun refreshToken(config: TMApigeeConfig): Map<AuthSource, AuthToken?> {
        val authSource = AuthSource.SPORTXR

        val needToRefresh = config.sportXR != null

        // With no SportXR config the map has no SPORTXR key at all, rather than a null entry.
        if (!needToRefresh) return emptyMap()

        // A new component is built on every call, so no interactor is reused between refreshes.
        val sportXRTokenRefreshInteractor = builder
            .data(config.sportXR)
            .build()
            .refreshInteractor()

        val token = sportXRTokenRefreshInteractor.refresh()

        return mapOf(authSource to token)
    }

}
