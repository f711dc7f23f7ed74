/*
 * Maps the device's default locale to one of four supported language tags, falling back on a
 * language substring when there is no exact match.
 */
package com.dranotix.purchase.internal.extension

import java.util.Locale

fun Locale.getCurrentLanguage(): String {
    // The default locale is lowercased with "_" turned into "-". For example, a fr_CA default becomes
    // "fr-ca", which is in the list.
    var language: String = Locale.getDefault().toString().replace('_', '-').lowercase(Locale.getDefault())
    /*
        Match the supported language tags. If this does not match then use the default values
     */
    if (!hasDefaultLocale(language)) {
        // Checks run in order, so "fr" wins over "es", and anything else becomes "en-us".
        language = when {
            language.contains("fr") -> {
                "fr-ca"
            }
            language.contains("es") -> {
                "es-us"
            }
            else -> {
                "en-us"
            }
        }
    }
    return language
}

/**
 * Exact string match against the four supported tags. Any other string returns false.
 */
fun hasDefaultLocale(locale: String): Boolean = when (locale) {
    "en-us", "en-ca", "fr-ca", "es-us" -> {
        true
    }
    else -> false
}
