/*
 * Supplies the two locale lists that GetLocale compares: a fixed supported list picked by the
 * forced locale string's web locale type, and the device's preferred locales in priority order.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale
import com.dranotix.authenticationsdk.internal.terms.WebLocaleKt.*

internal class LocaleDelegateImpl(
    private val localeResourcesProvider: LocaleResourcesProvider
) : LocaleDelegate {
    /**
     * The when has no else branch, so every WebLocaleType must map to a list here.
     */
    override fun loadSupportedWebLocales(locale: String): List<Locale> =
        when (locale.toWebLocale()) {
            WebLocaleType.CA -> CA_LOCALES
            WebLocaleType.US -> US_LOCALES
            WebLocaleType.UK -> UK_LOCALES
            WebLocaleType.NZ -> NZ_LOCALES
            WebLocaleType.AU -> AU_LOCALES
            WebLocaleType.IE -> IE_LOCALES
            WebLocaleType.MX -> MX_LOCALES
            WebLocaleType.SV -> SE_LOCALES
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
            // NONE still returns one element, so GetLocale's firstOrNull on this list finds a
            // value.
            WebLocaleType.NONE -> listOf(FALLBACK_LOCALE)
        }

    override fun loadUsersPreferredLocales(): List<Locale> {
        val devicePreferredLocales = localeResourcesProvider.getDevicePreferredLocales()
        // Reads the compat list by index and drops null entries; an empty list gives an empty
        // result.
        return (0 until devicePreferredLocales.size()).mapNotNull { index ->
            devicePreferredLocales[index]
        }
    }
}
