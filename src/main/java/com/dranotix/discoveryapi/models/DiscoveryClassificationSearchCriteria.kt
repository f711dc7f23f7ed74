package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Creates a [DiscoveryClassificationSearchCriteria].
 *
 * @param classificationID String. The classification ID to search for.
 * @param keywordsFilter String. Free text keywords to filter by.
 * @param source List. One or more sources that should be included in the search results.
 * @param locale List. Locale(s) of the results.
 * @param pageSize Int. Number of [DiscoveryClassificationItem] in one page.
 * @param currentPage Int. Current page of results you want to see.
 * @param sortMethod String. Determines the order in which results are returned.
 * @param preferredCountry List. List of preferred country codes for response to fall within.
 * @param includeSpellCheckResults Boolean. Flag to include spell checking results.
 * @param webDomain List. Set the web domain(s) to which the query should be scoped. You can specify one or more web domain(s) per query.
 *
 */
data class DiscoveryClassificationSearchCriteria(
        val classificationID: String? = null,
        val keywordsFilter: String? = null,
        val source: List<String>? = null,
        val locale: List<String>? = null,
        val pageSize: Int? = null,
        val currentPage: Int? = null,
        val sortMethod: String? = null,
        val preferredCountry: List<String>? = null,
        val includeSpellCheckResults: Boolean? = null,
        val webDomain: List<TMMarketDomain>? = null
)
