/*
 * Pairs a market domain with attraction search criteria; both are required and have no defaults.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria

data class GetDiscoveryAttractionSearchParams(
    val market: TMMarketDomain,
    val discoveryAttractionSearchParams: DiscoveryAttractionSearchCriteria
)
