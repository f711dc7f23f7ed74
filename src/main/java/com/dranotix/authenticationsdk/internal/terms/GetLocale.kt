/*
 * Chooses the locale for web content. An exact language-and-country match between the device's
 * first preferred locale and the supported list wins; failing that, the first supported locale
 * that shares a language with any preferred locale. Otherwise it takes the first supported locale,
 * or FALLBACK_LOCALE if that list is empty.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale
import com.dranotix.authenticationsdk.internal.terms.WebLocaleKt.*

internal class GetLocale(
    private val localeResourcesProvider: LocaleResourcesProvider,
    private val localeDelegate: LocaleDelegate
) {
    @Suppress("ComplexMethod")
    fun determineValidLocale(): Locale {
        val supportedWebLocales =
            localeDelegate.loadSupportedWebLocales(localeResourcesProvider.getApigeeCurrentLocale())
        var validLocale = supportedWebLocales.firstOrNull() ?: FALLBACK_LOCALE
        val preferredDeviceLocales = localeDelegate.loadUsersPreferredLocales()
        val preferredLocale = preferredDeviceLocales.firstOrNull() ?: FALLBACK_LOCALE
        val idealLocale = supportedWebLocales.firstOrNull {
            it.language == preferredLocale.language && it.country == preferredLocale.country
        }
        if (idealLocale == null) {
            // Example: with supported [fr_CA, en_CA] and preferred [en_GB] there is no exact
            // match, so filtering by language keeps en_CA.
            val fallbackLocale =
                supportedWebLocales.intersectBy(
                    preferredDeviceLocales.toSet()
                ) { it.language }.firstOrNull()
            if (fallbackLocale != null) validLocale = fallbackLocale
        } else {
            validLocale = idealLocale
        }

        return validLocale
    }

    fun <T, R> Iterable<T>.intersectBy(
        other: Iterable<T>,
        selector: (T) -> R
    ): List<T> {
        // The result keeps the receiver's order.
        val otherKeys = other.map(selector).toSet()
        return filterTo(mutableListOf()) { otherKeys.contains(selector(it)) }
    }
}
