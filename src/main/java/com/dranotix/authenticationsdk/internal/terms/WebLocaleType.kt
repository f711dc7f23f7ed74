/*
 * Converts a locale string to a WebLocaleType by exact, case-insensitive comparison against a
 * fixed list, so "EN-us" matches US while "en" or "en_US" fall through to NONE.
 */
package com.dranotix.authenticationsdk.internal.terms

internal fun String.toWebLocale(): WebLocaleType {
    // Only the listed tags are recognised; a tag for a listed country in any other language, such
    // as "fr-ch" or "sv-fi", returns NONE. Checks run top to bottom, and the first match wins.
    return when {
        equals("en-US", true) -> WebLocaleType.US
        equals("fr-CA", true) -> WebLocaleType.CA
        equals("en-CA", true) -> WebLocaleType.CA
        equals("en-AU", true) -> WebLocaleType.AU
        equals("en-NZ", true) -> WebLocaleType.NZ
        equals("en-GB", true) -> WebLocaleType.UK
        equals("en-IE", true) -> WebLocaleType.IE
        equals("es-MX", true) -> WebLocaleType.MX
        equals("en-MX", true) -> WebLocaleType.MX
        equals("de-at", true) -> WebLocaleType.AT
        equals("pl-pl", true) -> WebLocaleType.PL
        equals("no-no", true) -> WebLocaleType.NO
        equals("fi-fi", true) -> WebLocaleType.FI
        equals("nl-be", true) -> WebLocaleType.BE
        equals("fr-be", true) -> WebLocaleType.BE
        equals("cs-cz", true) -> WebLocaleType.CZ
        equals("sv-se", true) -> WebLocaleType.SV
        equals("en-za", true) -> WebLocaleType.ZA
        equals("es-es", true) -> WebLocaleType.ES
        equals("de-de", true) -> WebLocaleType.DE
        equals("en-ae", true) -> WebLocaleType.AE
        equals("nl-nl", true) -> WebLocaleType.NL
        equals("de-ch", true) -> WebLocaleType.CH
        equals("da-dk", true) -> WebLocaleType.DK
        else -> WebLocaleType.NONE
    }
}
