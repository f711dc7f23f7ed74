/*
 * Registers Koin factories: one turns TMAuthenticationParams supplied at resolution into a
 * configured TMAuthentication.Builder, and the other creates a new LoginLauncherDelegate on every
 * request.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toColors
import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import org.koin.dsl.module

val tmAuthenticationModule = module {

    // Callers must pass a TMAuthenticationParams among the parameters when resolving this
    // definition.
    factory { params ->
        val authenticationParams = params.get<TMAuthenticationParams>()

        // The factory returns the builder itself, not a built object, because apply yields its
        // receiver.
        TMAuthentication.Builder().apply {
            this.apiKey(authenticationParams.apiKey)
            this.clientName(authenticationParams.clientName)
            this.region(authenticationParams.region)
            // Optional fields are applied only when non-null, so otherwise the builder keeps
            // whatever it already holds.
            authenticationParams.environment?.let { this.environment(it) }
            val lightColors = authenticationParams.lightColors
            val darkColors = authenticationParams.darkColors
            // A color theme needs both palettes, so if either one is missing no colors are set.
            if (lightColors != null && darkColors != null) {
                this.colors(
                    TMAuthentication.ColorTheme(
                        lightColors.toColors(),
                        darkColors.toColors()
                    )
                )
            }
            authenticationParams.quickLogin?.let { this.modernAccountsQuickLogin(it) }
            authenticationParams.autoQuickLogin?.let { this.modernAccountsAutoQuickLogin(it) }
            authenticationParams.hostModernLoginParameters?.let { this.hostModernAccountsLoginParameters(it) }
            authenticationParams.archticsModernLoginParameters?.let { this.archticsModernAccountsLoginParameters(it) }
            authenticationParams.forceNewSession?.let { this.forceNewSession(it) }
        }
    }

    factory { LoginLauncherDelegate() }
}
