/*
 * Pairs a market domain with classification detail criteria as one value; neither field is
 * nullable or defaulted.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria

data class GetDiscoveryClassificationDetailsParams(
    val market: TMMarketDomain,
    val discoveryClassificationDetailsParams: DiscoveryClassificationDetailsCriteria
)
