/*
 * Converts the discovery library's market enum into the app's own MarketDomain, one case per
 * market, as a stateless pure mapping.
 */
package com.dranotix.purchase.internal.data.discovery.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain

class MarketDomainMapper {
    fun fromTMMarketDomain(tmMarketDomain: TMMarketDomain): MarketDomain = when (tmMarketDomain) {
        // US is the only market whose name changes: it maps to NA, while every other market keeps
        // its own name.
        TMMarketDomain.US -> MarketDomain.NA
        TMMarketDomain.CA -> MarketDomain.CA
        TMMarketDomain.MX -> MarketDomain.MX
        TMMarketDomain.AU -> MarketDomain.AU
        TMMarketDomain.NZ -> MarketDomain.NZ
        TMMarketDomain.UK -> MarketDomain.UK
        TMMarketDomain.IE -> MarketDomain.IE
    }
}
