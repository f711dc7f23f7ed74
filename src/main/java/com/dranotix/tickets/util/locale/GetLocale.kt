/*
 * Chooses the web content locale from the configured site's supported locales: an exact match on
 * the device's first locale, else the first language match in device order, else the site's first
 * locale.
 */
package com.dranotix.tickets.util.locale

import com.dranotix.authenticationsdk.internal.terms.LocaleDelegate
import java.util.Locale

class GetLocale(
    private val localeResourcesProvider: LocaleResourcesProvider,
    private val localeDelegate: LocaleDelegate
) {

    fun determineValidLocale(): Locale {
        val supportedLocales =
            localeDelegate.loadSupportedWebLocales(localeResourcesProvider.getApigeeCurrentLocale())
        val fallbackSupportedLocale = supportedLocales.first()
        val usersLocales = localeDelegate.loadUsersPreferredLocales()
        val primaryUserLocale = usersLocales.firstOrNull() ?: FALLBACK_LOCALE

        supportedLocales.forEach {
            if (primaryUserLocale.language == it.language && primaryUserLocale.country == it.country)
                return it
        }

        // Device order outranks site order here, so device [fr_FR, en_GB] on site fr-CA returns
        // fr_CA.
        usersLocales.forEach { userLocale ->
            supportedLocales.forEach { supportedLocale ->
                if (userLocale.language == supportedLocale.language)
                    return supportedLocale
            }
        }

        return fallbackSupportedLocale
    }
}
