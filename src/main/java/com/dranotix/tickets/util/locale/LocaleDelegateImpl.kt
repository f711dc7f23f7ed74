/*
 * Maps the configured site tag to that site's fixed list of supported locales, and copies the
 * device's preferred locales into a plain list; the picker compares these two lists.
 */
package com.dranotix.tickets.util.locale

import com.dranotix.authenticationsdk.internal.terms.LocaleDelegate
import java.util.Locale

class LocaleDelegateImpl(
    private val localeResourcesProvider: LocaleResourcesProvider
) : LocaleDelegate {

    override fun loadSupportedWebLocales(locale: String): List<Locale> {
        // Every branch returns a non-empty list, so callers may take its first element as the
        // fallback without checking for empty.
        return when (locale.getWebLocale()) {
            WebLocaleType.US -> US_LOCALES
            WebLocaleType.AU -> AU_LOCALES
            WebLocaleType.NZ -> NZ_LOCALES
            WebLocaleType.UK -> UK_LOCALES
            WebLocaleType.IE -> IE_LOCALES
            WebLocaleType.MX -> MX_LOCALES
            WebLocaleType.FR -> FR_LOCALES
            WebLocaleType.SV -> SV_LOCALES
            WebLocaleType.AT -> AT_LOCALES
            WebLocaleType.PL -> PL_LOCALES
            WebLocaleType.NO -> NO_LOCALES
            WebLocaleType.FI -> FI_LOCALES
            WebLocaleType.BE -> BE_LOCALES
            WebLocaleType.CZ -> CZ_LOCALES
            WebLocaleType.ZA -> ZA_LOCALES
            WebLocaleType.ES -> ES_LOCALES
            WebLocaleType.DE -> DE_LOCALES
            WebLocaleType.AE -> AE_LOCALES
            WebLocaleType.NL -> NL_LOCALES
            WebLocaleType.CH -> CH_LOCALES
            WebLocaleType.DK -> DK_LOCALES
            WebLocaleType.NONE -> listOf(FALLBACK_LOCALE)
        }
    }

    override fun loadUsersPreferredLocales(): List<Locale> {
        val locales = mutableListOf<Locale>()
        with(localeResourcesProvider.getDevicePreferredLocales()) {
            // Copies entries in device preference order and drops nulls, so an empty device list
            // yields an empty result and the picker falls back.
            for (position in 0 until this.size()) {
                this[position]?.let { locales.add(it) }
            }
        }
        return locales
    }
}
