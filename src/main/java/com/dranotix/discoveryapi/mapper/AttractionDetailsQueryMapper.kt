/*
 * Turns attraction-details criteria into a flat map of query parameters. Only criteria that are
 * set become entries, lists are joined with commas, and the market domain is translated to a site
 * host name.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils

import com.dranotix.discoveryapi.ConstantsKt.DEFAULT_PAGE_SIZE
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria

class AttractionDetailsQueryMapper {

    fun fromAttractionSearchModel(searchAttraction: DiscoveryAttractionDetailsCriteria): Map<String, String> {

        val map = mutableMapOf<String, String>()
        // The safe call plus == false is true only when the list is non-null and non-empty, so an
        // empty list adds no id key, while ["A","B"] becomes "A,B".
        if (searchAttraction.attractionIDList?.isNullOrEmpty() == false) {
            map["id"] = TextUtils.join(",", searchAttraction.attractionIDList!!)
        }
        // Page size is always sent, defaulting to "20" when unset.
        map["size"] = searchAttraction.pageSize?.toString() ?: DEFAULT_PAGE_SIZE.toString()
        if (searchAttraction.sortMethod?.isNullOrEmpty() == false) {
            map["sort"] = searchAttraction.sortMethod.toString()
        }
        if (searchAttraction.classificationIdentifiers?.isNullOrEmpty() == false) {
            map["classificationId"] = TextUtils.join(",", searchAttraction.classificationIdentifiers!!)
        }
        searchAttraction.webDomain?.let {
            // This when has no else branch and its value is assigned, so a new market domain must
            // get a branch here before this compiles.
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
