/*
 * Maps the selected market to its Discovery API base domain or its web domain. The market is
 * mutable and nothing is cached, so each call reflects the latest setDiscoveryCurrentMarket value.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain

class ApiEndPointProvider(
        internal var currentMarket: TMMarketDomain = TMMarketDomain.US
) {
    internal fun setDiscoveryCurrentMarket(market: TMMarketDomain){
        this.currentMarket = market
    }

    internal fun getDiscoveryEndpoint(): String {
        // US is the only market whose MarketDomain entry has a different name, NA. For example,
        // after setDiscoveryCurrentMarket(UK) this returns MarketDomain.UK.discoveryBaseApiDomain.
        return when (currentMarket) {
            TMMarketDomain.US -> MarketDomain.NA.discoveryBaseApiDomain
            TMMarketDomain.CA -> MarketDomain.CA.discoveryBaseApiDomain
            TMMarketDomain.MX -> MarketDomain.MX.discoveryBaseApiDomain
            TMMarketDomain.UK -> MarketDomain.UK.discoveryBaseApiDomain
            TMMarketDomain.IE -> MarketDomain.IE.discoveryBaseApiDomain
            TMMarketDomain.AU -> MarketDomain.AU.discoveryBaseApiDomain
            TMMarketDomain.NZ -> MarketDomain.NZ.discoveryBaseApiDomain
        }
    }

    fun getWebEndpoint(): String {
        // The when is exhaustive over the enum, so adding a TMMarketDomain value fails to compile
        // until both mappings gain a branch.
        return when (currentMarket) {
            TMMarketDomain.US -> MarketDomain.NA.domain
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
        }
    }
}
