/*
 * Builds a TMAuthentication.Builder from TMAuthenticationParams passed in at lookup time. It
 * always copies the API key, client name and region, and copies each optional setting only when it
 * is set. Each lookup gives a new builder.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toColors
import org.koin.core.error.DefinitionParameterException
import org.koin.dsl.module
import org.koin.ext.getFullName

val tmAuthenticationModule = module {

    // Callers must pass TMAuthenticationParams as a definition parameter; without it the lookup
    // throws DefinitionParameterException naming the missing type.
    factory<TMAuthentication.Builder> { params ->

        val tmAuthenticationParams = params.getOrNull<TMAuthenticationParams>()
            ?: throw DefinitionParameterException("No value found for type '${TMAuthenticationParams::class.getFullName()}'")

        TMAuthentication.Builder().apply {
            apiKey(tmAuthenticationParams.apiKey)
            clientName(tmAuthenticationParams.clientName)
            region(tmAuthenticationParams.region)
            // Null optional values are skipped, so the matching builder setter is never called for
            // them.
            tmAuthenticationParams.environment?.let { environment(it) }
            val lightColors = tmAuthenticationParams.lightColors
            // A color theme is set only when both light and dark colors are present; if either is
            // null, no colors are applied.
            if (lightColors != null) {
                val darkColors = tmAuthenticationParams.darkColors
                if (darkColors != null) {

                    colors(
                        TMAuthentication.ColorTheme(
                            lightColors.toColors(),
                            darkColors.toColors()
                        )
                    )
                }
            }
            tmAuthenticationParams.quickLogin?.let { modernAccountsQuickLogin(it) }
            tmAuthenticationParams.autoQuickLogin?.let { modernAccountsAutoQuickLogin(it) }
            tmAuthenticationParams.hostModernLoginParameters?.let { hostModernAccountsLoginParameters(it) }
            tmAuthenticationParams.archticsModernLoginParameters?.let { archticsModernAccountsLoginParameters(it) }
            tmAuthenticationParams.forceNewSession?.let { forceNewSession(it) }
        }
    }
}
