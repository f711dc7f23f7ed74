/*
 * Picks which source-specific login component to build from the configured ModernAccounts, handing
 * that source's data to the subcomponent builder before build().
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent

internal class ModernAccountsChooser(
    private val dependencyCreator: ModernAccountsLoginComponent,
    private val modernAccounts: ModernAccounts
) {
    /**
     * Checks sources in a fixed priority of archtics, then host, then mfx, so only the first
     * non-null one is used; with archtics and mfx both set, the archtics component is returned.
     * Returns null when none is configured.
     */
    fun choose(): ModernAccountsLoginComponent.ModernAccountsBaseComponent? {
        return when {
            modernAccounts.archtics != null ->
                dependencyCreator.archticsSubcomponent().modernAccountsData(modernAccounts.archtics).build()
            modernAccounts.host != null ->
                dependencyCreator.hostSubcomponent().modernAccountsData(modernAccounts.host).build()
            modernAccounts.mfx != null ->
                dependencyCreator.mfxSubcomponent().modernAccountsData(modernAccounts.mfx).build()
            else -> null
        }
    }

    /**
     * Same as choose but never looks at archtics: host wins over mfx, and a config with only
     * archtics yields null.
     */
    fun chooseHost(): ModernAccountsLoginComponent.ModernAccountsBaseComponent? {
        return when {
            modernAccounts.host != null ->
                dependencyCreator.hostSubcomponent().modernAccountsData(modernAccounts.host).build()
            modernAccounts.mfx != null ->
                dependencyCreator.mfxSubcomponent().modernAccountsData(modernAccounts.mfx).build()
            else -> null
        }
    }
}
