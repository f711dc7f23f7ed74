/*
 * Logs out of each modern-accounts source present in the config. For each one it builds a
 * subcomponent from that source's data and uses the LogoutInteractor it supplies, then clears all
 * stored auth data.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent
import javax.inject.Inject

internal class ModernAccountsLogoutWrapper @Inject constructor(
    private val modernAccountsLogoutComponent: ModernAccountsLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {
    // Logs out of every configured account; the result is false if any of them fails.
    override suspend fun logout(config: TMApigeeConfig): Boolean {
        // Starts true, so a config whose modernAccounts is null or empty returns true after the
        // deletion step.
        var result = true
        // One parent component is built per call and shared by all three source subcomponents.
        val component = modernAccountsLogoutComponent.build()
        config.modernAccounts?.archtics?.let {
            val logoutInteractor = component.archticsSubcomponentLogout().data(it).build().logoutInteractor()
            // A failed logout only clears the flag, and later sources are still attempted; a null
            // locale is sent as an empty string.
            if (logoutInteractor.logout(config.base.localeString ?: "").not()) result = false
        }
        config.modernAccounts?.host?.let {
            val logoutInteractor = component.hostSubcomponentLogout().data(it).build().logoutInteractor()
            if (logoutInteractor.logout(config.base.localeString ?: "").not()) result = false
        }
        config.modernAccounts?.mfx?.let {
            val logoutInteractor = component.mfxSubcomponentLogout().data(it).build().logoutInteractor()
            if (logoutInteractor.logout(config.base.localeString ?: "").not()) result = false
        }
        // Runs after every source has been tried, whatever they returned, so local auth data is
        // removed even when the result is false.
        authDataDeleter.deleteAll()
        return result
    }
}
