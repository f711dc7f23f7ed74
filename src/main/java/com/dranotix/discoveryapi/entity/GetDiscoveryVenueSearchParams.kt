/*
 * Bundles a market domain with venue search criteria so both travel together as one request
 * argument.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria

data class GetDiscoveryVenueSearchParams(val market: TMMarketDomain, val discoveryVenueSearchParams: DiscoveryVenueSearchCriteria)
