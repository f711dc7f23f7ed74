package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * A data class that's passed as a param on the DiscoveryEvent GET method.
 */
data class GetDiscoveryEventSearchParams(
    val tmMarketDomain: TMMarketDomain,
    val tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder
)
