/*
 * Translates a TMMarketDomain into the host of its matching MarketDomain, or into the list of URL
 * prefixes that belong to that market.
 */
package com.dranotix.prepurchase.domain.mapper

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain

class DomainMapper {

    /**
     * US maps to MarketDomain.NA and every other market maps to the MarketDomain of the same name;
     * the when has no else branch, so a new TMMarketDomain value will not compile until it gets a
     * branch here.
     */
    fun toHost(tmMarketDomain: TMMarketDomain): String {
        return when (tmMarketDomain) {
            TMMarketDomain.US -> MarketDomain.NA.domain
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
        }
    }

    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> {
        return when (tmMarketDomain) {
            // US and CA share one four-entry list that covers both countries' ticketmaster and
            // livenation prefixes, while every other market gets a single entry.
            TMMarketDomain.US,
            TMMarketDomain.CA -> listOf(
                    "https://.dranotix.com",
                    "https://.ticketmaster.ca",
                    "https://.livenation.com",
                    "https://.livenation.ca"
            )

            TMMarketDomain.MX -> listOf("https://.dranotix.com.mx")

            TMMarketDomain.AU -> listOf("https://.dranotix.com.au")

            TMMarketDomain.NZ -> listOf("https://.ticketmaster.co.nz")

            TMMarketDomain.UK -> listOf("https://.ticketmaster.co.uk")

            TMMarketDomain.IE -> listOf("https://.ticketmaster.ie")
        }
    }
}
