/*
 * Holds optional filters for a venue search; every field defaults to null, so callers set only the
 * criteria they need.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * As a data class, copy can change one criterion, such as currentPage.
 */
data class DiscoveryVenueSearchCriteria(
    val venueIDList: List<String>? = null,
    val keywordsFilter: String? = null,
    val location: DiscoveryLocationQuery? = null,
    val source: String? = null,
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: String? = null,
    val countryCode: String? = null
)
