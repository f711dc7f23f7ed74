/*
 * Refreshes tokens for each configured modern-accounts source, in the fixed order archtics, host,
 * mfx, one after another. Each source gets its own refresh call and its own result. The returned
 * map has a key only for the sources present in the config. A null value means the refresh was
 * tried and returned no token. A missing locale string is sent as empty.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent

import javax.inject.Inject

internal class ModernAccountsTokenRefreshWrapper @Inject constructor(
    private val tokenRefreshComponent: ModernAccountsTokenRefreshComponent.Builder
) : RefreshTokenWrapper {
    override suspend fun refreshToken(config: TMApigeeConfig): Map<AuthSource, AuthToken?> {
        val results = mutableMapOf<AuthSource, AuthToken?>()

        config.modernAccounts?.archtics?.let {
            // A new component is built per source so that its ModernAccountsTokenRefresh gets that
            // source's data.
            val result = tokenRefreshComponent.data(it).build().tokenRefresh()
                .refreshToken(
                    AuthSource.ARCHTICS,
                    config.base.localeString ?: ""
                )
            results[AuthSource.ARCHTICS] = result
        }
        config.modernAccounts?.host?.let {
            val result = tokenRefreshComponent.data(it).build().tokenRefresh()
                .refreshToken(
                    AuthSource.HOST,
                    config.base.localeString ?: ""
                )
            results[AuthSource.HOST] = result
        }
        config.modernAccounts?.mfx?.let {
            val result = tokenRefreshComponent.data(it).build().tokenRefresh()
                .refreshToken(
                    AuthSource.MFX,
                    config.base.localeString ?: ""
                )
            results[AuthSource.MFX] = result
        }

        // If only archtics and mfx are configured, the map has exactly those two keys; if nothing
        // is configured, it is empty.
        return results
    }
}
