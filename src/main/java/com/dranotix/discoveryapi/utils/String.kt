/*
 * Resolves a language-region tag to a market by comparing it, ignoring case, against fixed tags.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

// Maps a locale tag to its market; unknown non-null tags fall back to US.
// Checks run in order: fr-ca and en-ca give CA, en-gb UK, en-ie IE, en-au AU, en-nz NZ,
// es-mx and en-mx MX; for example "EN-GB" gives UK, while null gives null.
fun String?.toTMMarketDomain(): TMMarketDomain? = when {
    this.equals("fr-ca", true) -> TMMarketDomain.CA
    this.equals("en-ca", true) -> TMMarketDomain.CA
    this.equals("en-gb", true) -> TMMarketDomain.UK
    this.equals("en-ie", true) -> TMMarketDomain.IE
    this.equals("en-au", true) -> TMMarketDomain.AU
    this.equals("en-nz", true) -> TMMarketDomain.NZ
    this.equals("es-mx", true) -> TMMarketDomain.MX
    this.equals("en-mx", true) -> TMMarketDomain.MX
    this != null -> TMMarketDomain.US
    else -> null
}
