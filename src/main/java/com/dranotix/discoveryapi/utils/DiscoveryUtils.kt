/*
 * Maps a market domain to a discovery API domain: UK and IE use ticketmaster-uk, and every other
 * market, including any not listed, falls to ticketmaster-us.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

internal object DiscoveryUtils {
    /**
     * Get discovery API domain from TMMarketDomain.
     */
    internal fun getDiscoveryAPIDomain(marketDomain: TMMarketDomain) = when (marketDomain) {
        TMMarketDomain.US -> "ticketmaster-us"
        TMMarketDomain.CA -> "ticketmaster-us"
        TMMarketDomain.AU -> "ticketmaster-us"
        TMMarketDomain.NZ -> "ticketmaster-us"
        TMMarketDomain.UK -> "ticketmaster-uk"
        TMMarketDomain.IE -> "ticketmaster-uk"
        else -> "ticketmaster-us"
    }
}
