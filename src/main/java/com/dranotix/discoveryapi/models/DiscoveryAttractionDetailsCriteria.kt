/*
 * Bundles optional filters for an attraction-details request; each defaults to null, so callers
 * set any subset and leave the rest null.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * As a data class, copy() yields a changed set of filters.
 */
data class DiscoveryAttractionDetailsCriteria(
        val attractionIDList: List<String>? = null,
        val pageSize: Int? = null,
        val sortMethod: String? = null,
        val classificationIdentifiers: List<String>? = null,
        val webDomain: TMMarketDomain? = null,
        val locale: String? = null
) {
}
