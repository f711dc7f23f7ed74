package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Creates a [DiscoveryClassificationDetailsCriteria].
 *
 * @param classificationID String. The classification ID for which details are requested.
 * @param webDomain List. Set the web domain(s) to which the query should be scoped. You can specify one or more web domain(s) per query.
 *
 */
data class DiscoveryClassificationDetailsCriteria(
        val classificationID: String? = null,
        val webDomain: List<TMMarketDomain>? = null
)
