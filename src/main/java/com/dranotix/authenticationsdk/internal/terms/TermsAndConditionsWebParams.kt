/*
 * Maps a locale string to the terms-and-conditions page a web view should load, returned as a URL
 * plus optional request headers. The locale first goes through toWebLocale to pick the country.
 * For countries with several page languages, the same full locale string is then passed to
 * LanguageType.fromLanguageCode to pick the variant, and an English page is the fallback. A null
 * result means the locale has no known page, and callers must handle that case.
 */
package com.dranotix.authenticationsdk.internal.terms

/**
 * Holds no state, so one instance can be reused and called like a function through invoke.
 */
internal class TermsAndConditionsWebParams() {
    /**
     * header stays null in every branch except Mexico, where it holds a LANGUAGE entry that
     * repeats the language chosen for the page.
     */
    data class Params(val url: String, val header: Map<String, String>? = null)

    /**
     * This when has no else branch and is used as an expression, so it must cover every
     * WebLocaleType value. Adding a value to that type stops compilation until it gets a branch
     * here.
     */
    operator fun invoke(apigeeLocale: String): Params? {
        return when (apigeeLocale.toWebLocale()) {
            WebLocaleType.US -> Params("https://www.dranotix.com/h/terms.html")
            // Both fr-CA and en-CA reach this branch and get the same English page, because the
            // language is not consulted for Canada.
            WebLocaleType.CA -> Params("https://www.ticketmaster.ca/h/terms.html?lang=en-ca")
            WebLocaleType.AU -> Params("https://www.dranotix.com.au/h/terms.html")
            WebLocaleType.NZ -> Params("https://www.ticketmaster.co.nz/h/terms.html")
            WebLocaleType.UK -> Params("https://www.ticketmaster.co.uk/legal")
            WebLocaleType.IE -> Params("https://www.ticketmaster.ie/legal")
            // Example: "es-MX" maps to MX, and if fromLanguageCode reports SPANISH, the Spanish
            // page and an es-mx header are returned; "en-MX" takes the else branch and gets an
            // en-mx header.
            WebLocaleType.MX -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.SPANISH -> Params("https://www.dranotix.com.mx/h/terms.html?language=es-mx",
                    hashMapOf("LANGUAGE" to "es-mx"))
                else -> Params("https://www.dranotix.com.mx/h/terms.html",
                    hashMapOf("LANGUAGE" to "en-mx"))
            }
            WebLocaleType.AT -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.GERMAN -> Params("https://www.ticketmaster.at/help/terms.html?language=de-at")
                else -> Params("https://www.ticketmaster.at/help/terms.html?language=en-us")
            }
            WebLocaleType.PL -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.POLISH -> Params("https://www.ticketmaster.pl/help/terms.html?language=pl-pl")
                else -> Params("https://www.ticketmaster.pl/help/terms.html?language=en-us")
            }
            WebLocaleType.NO -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                // The path segment is stored already percent-encoded, so it must not be encoded
                // again before loading.
                LanguageType.NORWEGIAN -> Params("https://www.ticketmaster.no/help/footerny/vilk%C3%A5rforbruk/termsofuse.no-no.html?language=no-no")
                else -> Params("https://www.ticketmaster.no/help/footerny/vilk%C3%A5rforbruk/termsofuse.en-us.html?language=en-us")
            }
            WebLocaleType.FI -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                // Finland has both Finnish and Swedish pages, but toWebLocale sends only "fi-fi"
                // here, so the branch depends on what fromLanguageCode returns for that string.
                LanguageType.FINNISH -> Params("https://www.ticketmaster.fi/help/Customerpolicy/?language=fi-fi")
                LanguageType.SWEDISH -> Params("https://www.ticketmaster.fi/help/Customerpolicy/?language=sv-se")
                else -> Params("https://www.ticketmaster.fi/help/Customerpolicy/?language=en-us")
            }
            WebLocaleType.BE -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.DUTCH -> Params("https://www.ticketmaster.be/help/terms.html?language=nl-be")
                LanguageType.FRENCH -> Params("https://www.ticketmaster.be/help/terms.html?language=fr-be")
                else -> Params("https://www.ticketmaster.be/help/terms.html?language=en-us")
            }
            WebLocaleType.CZ -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.CZECH -> Params("https://www.ticketmaster.cz/help/terms.html?language=cs-cz")
                else -> Params("https://www.ticketmaster.cz/help/terms.html?language=en-us")
            }
            WebLocaleType.SV -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.SWEDISH -> Params("https://privacy.ticketmaster.se/sv/privacy-policy")
                else -> Params("https://privacy.ticketmaster.se/en/privacy-policy")
            }
            WebLocaleType.ZA -> Params("https://www.ticketmaster.co.za/help/termsofuse.html?language=en-us")
            WebLocaleType.ES -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.SPANISH -> Params("https://www.ticketmaster.es/help/condicionesuso.html?language=es-es")
                // Catalan uses a different path from the Spanish and English pages on the same
                // site.
                LanguageType.CATALAN -> Params("https://www.ticketmaster.es/feature/condiciones/?language=ca-es")
                else -> Params("https://www.ticketmaster.es/help/condicionesuso.html?language=en-us")
            }
            WebLocaleType.DE -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.GERMAN -> Params("https://www.ticketmaster.de/help/terms.html?language=de-de")
                else -> Params("https://www.ticketmaster.de/help/terms.html?language=en-us")
            }
            WebLocaleType.AE -> Params("https://www.ticketmaster.ae/help/TermsAndConditions/?language=en-us")
            WebLocaleType.NL -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.DUTCH -> Params("https://www.ticketmaster.nl/help/termsandconditions.html?language=nl-nl")
                else -> Params("https://www.ticketmaster.nl/help/termsandconditions.html?language=en-us")
            }
            WebLocaleType.CH -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.GERMAN -> Params("https://www.ticketmaster.ch/help/terms/?language=de-ch")
                LanguageType.FRENCH -> Params("https://www.ticketmaster.ch/help/terms/?language=fr-ch")
                // Italian selects it-it rather than a Swiss-specific tag, unlike the German and
                // French branches.
                LanguageType.ITALIAN -> Params("https://www.ticketmaster.ch/help/terms/?language=it-it")
                else -> Params("https://www.ticketmaster.ch/help/terms/?language=en-us")
            }
            WebLocaleType.DK -> when (LanguageType.fromLanguageCode(apigeeLocale)) {
                LanguageType.DANISH -> Params("https://www.ticketmaster.dk/help/retningslinjer_for_brug.html?language=da-dk")
                else -> Params("https://www.ticketmaster.dk/help/retningslinjer_for_brug.html?language=en-us")
            }
            // NONE covers every unrecognised locale, so the function returns null instead of a
            // default page.
            WebLocaleType.NONE -> null
        }
    }
}
