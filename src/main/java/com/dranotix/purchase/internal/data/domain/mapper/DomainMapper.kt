package com.dranotix.purchase.internal.data.domain.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain

class DomainMapper {

    /**
     * The when covers every market with no else branch, so there is no fallback host.
     */
    fun toHost(tmMarketDomain: TMMarketDomain): String = when (tmMarketDomain) {
        TMMarketDomain.US -> MarketDomain.NA.domain
        TMMarketDomain.CA -> MarketDomain.CA.domain
        TMMarketDomain.MX -> MarketDomain.MX.domain
        TMMarketDomain.AU -> MarketDomain.AU.domain
        TMMarketDomain.NZ -> MarketDomain.NZ.domain
        TMMarketDomain.UK -> MarketDomain.UK.domain
        TMMarketDomain.IE -> MarketDomain.IE.domain
    }

    fun toBetaHost(tmMarketDomain: TMMarketDomain): String = when (tmMarketDomain) {
        TMMarketDomain.US -> MarketDomain.NA.domain
        TMMarketDomain.CA -> MarketDomain.CA.domain
        TMMarketDomain.MX -> MarketDomain.MX.domain
        TMMarketDomain.AU -> MarketDomain.AU.domain
        TMMarketDomain.NZ -> MarketDomain.NZ.domain
        TMMarketDomain.UK -> MarketDomain.UK.domain
        TMMarketDomain.IE -> MarketDomain.IE.domain
    }.replace("www", "beta")

    /**
     * Same mapping as toHost, with every "www" turned into "alpha".
     */
    fun toAlphaHost(tmMarketDomain: TMMarketDomain): String = when (tmMarketDomain) {
        TMMarketDomain.US -> MarketDomain.NA.domain
        TMMarketDomain.CA -> MarketDomain.CA.domain
        TMMarketDomain.MX -> MarketDomain.MX.domain
        TMMarketDomain.AU -> MarketDomain.AU.domain
        TMMarketDomain.NZ -> MarketDomain.NZ.domain
        TMMarketDomain.UK -> MarketDomain.UK.domain
        TMMarketDomain.IE -> MarketDomain.IE.domain
    }.replace("www", "alpha")

    /**
     * Domains that belong to the given market.
     */
    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> =
        when (tmMarketDomain) {
            // US and CA return the same four URLs, which hold both the plain and the -ca form of
            // each host.
            TMMarketDomain.US, TMMarketDomain.CA -> listOf(
                "https://.boxoffice.example",
                "https://.boxoffice-ca.example",
                "https://.venuehub.example",
                "https://.venuehub-ca.example"
            )
            // Each remaining market gets a single-entry list with its own suffixed host.
            TMMarketDomain.MX -> listOf(
                "https://.boxoffice-mx.example",
            )
            TMMarketDomain.AU -> listOf(
                "https://.boxoffice-au.example",
            )
            TMMarketDomain.NZ -> listOf(
                "https://.boxoffice-nz.example",
            )
            TMMarketDomain.UK -> listOf(
                "https://.boxoffice-uk.example",
            )
            TMMarketDomain.IE -> listOf(
                "https://.boxoffice-ie.example",
            )
        }
}
