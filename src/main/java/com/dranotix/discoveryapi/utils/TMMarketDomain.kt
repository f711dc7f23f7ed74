/*
 * Maps each market to its public site host; the when has no else branch, so each new enum value
 * needs a branch here.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

internal fun TMMarketDomain.toDomainQueryString(): String = when (this) {
    TMMarketDomain.US -> "dranotix.com"
    TMMarketDomain.CA -> "ticketmaster.ca"
    TMMarketDomain.MX -> "dranotix.com.mx"
    TMMarketDomain.AU -> "dranotix.com.au"
    TMMarketDomain.NZ -> "ticketmaster.co.nz"
    TMMarketDomain.UK -> "ticketmaster.co.uk"
    TMMarketDomain.IE -> "ticketmaster.ie"
}
