/*
 * The web sites (by country) the SDK links to; WebLocale.kt maps a locale tag to one and builds
 * the host names of each. NONE is a tag that matches no site.
 */
package com.dranotix.tickets.util.locale

enum class WebLocaleType {
    US, AU, NZ, UK, IE, MX, FR, SV, AT, PL, NO, FI, BE, CZ, ZA, ES, DE, NL, DK, CH, AE, NONE
}
