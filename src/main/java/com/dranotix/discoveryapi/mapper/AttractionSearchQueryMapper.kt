/*
 * Builds the query-parameter map for an attraction search from its criteria. Each optional
 * criterion is added only when present, list values are joined with commas, page size always gets
 * a default, and the market domain becomes a site host name. Unlike the details mapper, IDs go
 * under attractionId, and the keyword, source, page and classification-name filters are included.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils

import com.dranotix.discoveryapi.ConstantsKt.DEFAULT_PAGE_SIZE
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria

class AttractionSearchQueryMapper {

    fun fromAttractionSearchModel(searchAttraction: DiscoveryAttractionSearchCriteria): Map<String, String> {

        val map = mutableMapOf<String, String>()

        // Null and empty lists are both skipped, and a non-empty list like ["X","Y"] is sent as
        // "X,Y".
        if (searchAttraction.attractionIDList?.isNullOrEmpty() == false) {
            map["attractionId"] = TextUtils.join(",", searchAttraction.attractionIDList!!)
        }
        if (searchAttraction.keywordsFilter?.isNullOrEmpty() == false) {
            map["keyword"] = searchAttraction.keywordsFilter.toString()
        }
        if (searchAttraction.source?.isNullOrEmpty() == false) {
            map["source"] = searchAttraction.source.toString()
        }
        // Size is the one key always present, falling back to "20".
        map["size"] = searchAttraction.pageSize?.toString()
                ?: DEFAULT_PAGE_SIZE.toString()
        // Page is sent only when set, and page 0 is still sent because only null is skipped.
        searchAttraction.currentPage?.let {
            map["page"] = searchAttraction.currentPage.toString()
        }
        if (searchAttraction.sortMethod?.isNullOrEmpty() == false) {
            map["sort"] = searchAttraction.sortMethod.toString()
        }
        if (searchAttraction.classificationIdentifiers?.isNullOrEmpty() == false) {
            map["classificationId"] = TextUtils.join(",", searchAttraction.classificationIdentifiers!!)
        }
        if (searchAttraction.classificationName?.isNullOrEmpty() == false) {
            map["classificationName"] = TextUtils.join(",", searchAttraction.classificationName!!)
        }
        searchAttraction.webDomain?.let {
            map["domain"] = when (it) {
                TMMarketDomain.US -> {
                    "dranotix.com"
                }
                TMMarketDomain.CA -> {
                    "ticketmaster.ca"
                }
                TMMarketDomain.MX -> {
                    "dranotix.com.mx"
                }
                TMMarketDomain.UK -> {
                    "ticketmaster.co.uk"
                }
                TMMarketDomain.IE -> {
                    "ticketmaster.ie"
                }
                TMMarketDomain.AU -> {
                    "dranotix.com.au"
                }
                TMMarketDomain.NZ -> {
                    "ticketmaster.co.nz"
                }
            }
        }

        return map
    }

}
