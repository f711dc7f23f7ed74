/*
 * Bundles the optional filters for an attraction search; every field defaults to null, so a caller
 * names only the ones it needs.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Being a data class, copy() can change single filters, such as currentPage when paging.
 */
data class DiscoveryAttractionSearchCriteria(
    val attractionIDList: List<String>? = null,
    val keywordsFilter: String? = null,
    val source: String? = null,
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val classificationIdentifiers: List<String>? = null,
    val classificationName: List<String>? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: String? = null
)
