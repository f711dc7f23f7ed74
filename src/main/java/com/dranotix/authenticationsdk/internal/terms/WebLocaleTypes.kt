/*
 * Markets whose web pages (terms of use, sign-in) exist in their own locales, and the languages
 * those pages come in. toWebLocale (WebLocaleType.kt) maps a configuration locale to its market.
 */
package com.dranotix.authenticationsdk.internal.terms

import androidx.core.os.LocaleListCompat

internal enum class WebLocaleType {
    US, CA, AU, NZ, UK, IE, MX, AT, PL, NO, FI, BE, CZ, SV, ZA, ES, DE, AE, NL, CH, DK, NONE
}

internal enum class LanguageType(val code: String) {
    ENGLISH("en"),
    GERMAN("de"),
    SPANISH("es"),
    SWEDISH("sv"),
    DUTCH("nl"),
    FRENCH("fr"),
    POLISH("pl"),
    NORWEGIAN("no"),
    FINNISH("fi"),
    CZECH("cs"),
    CATALAN("ca"),
    ITALIAN("it"),
    DANISH("da"),
    UNKNOWN("");

    companion object {
        /** The language of a locale such as "es-mx" or "es_MX"; UNKNOWN when not listed. */
        fun fromLanguageCode(locale: String?): LanguageType {
            val language = locale?.substringBefore('-')?.substringBefore('_')?.lowercase().orEmpty()
            return values().firstOrNull { it.code.isNotEmpty() && it.code == language } ?: UNKNOWN
        }
    }
}

/** The device's preferred locales and the locale the configuration names. */
internal interface LocaleResourcesProvider {
    fun getDevicePreferredLocales(): LocaleListCompat
    fun getApigeeCurrentLocale(): String
}
