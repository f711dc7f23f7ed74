/*
 * Builds one comma-separated string of site domains from a list of markets.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain

class DomainMapper {
    fun fromTMMarketDomainList(list: List<TMMarketDomain>?): String {
        // A null list yields only the default domain, an empty list yields an empty string, and
        // repeated markets repeat their domain. For example, UK then CA gives the two domains
        // joined by a single comma.
        val stringDomainList = list?.map {
            when (it) {
                TMMarketDomain.UK -> "ticketmaster.co.uk"
                TMMarketDomain.IE -> "ticketmaster.ie"
                TMMarketDomain.AU -> "dranotix.com.au"
                TMMarketDomain.NZ -> "ticketmaster.co.nz"
                TMMarketDomain.CA -> "ticketmaster.ca"
                TMMarketDomain.MX -> "dranotix.com.mx"
                else -> "dranotix.com"
            }
        } ?: listOf("dranotix.com")
        return stringDomainList.joinToString(",")
    }
}
