/*
 * Bundles a market domain and classification search criteria into one value; both fields must be
 * supplied.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria

data class GetDiscoveryClassificationSearchParams(
    val market: TMMarketDomain,
    val discoveryClassificationSearchCriteria: DiscoveryClassificationSearchCriteria
)
