/*
 * Builds the query-parameter map for a venue search from DiscoveryVenueSearchCriteria. Each key is
 * added only when its criterion is set, and string criteria must also be non-empty. The exception
 * is size, which is always present. Market domains are translated into fixed web domain strings.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.ConstantsKt.DEFAULT_PAGE_SIZE
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria

class VenueSearchQueryMapper {
    fun fromVenueSearchModel(searchVenue: DiscoveryVenueSearchCriteria): Map<String, String> {
        val queryParams = mutableMapOf<String, String>()

        if (!searchVenue.venueIDList.isNullOrEmpty()) {
            // TextUtils.join belongs to the Android framework, so this path needs it at runtime.
            // All ids become one comma-separated value.
            queryParams["venueId"] = TextUtils.join(",", searchVenue.venueIDList)
        }

        if (searchVenue.keywordsFilter?.isNotEmpty() == true) {
            queryParams["keyword"] = searchVenue.keywordsFilter.toString()
        }

        searchVenue.location?.let {
            // Latitude and longitude are joined by a comma and a space, e.g. "40.7, -74.0". Radius
            // and unit are always added together with latlong whenever location is non-null.
            queryParams["latlong"] = "${it.geoPoint.latitude}, ${it.geoPoint.longitude}"
            queryParams["radius"] = it.radius.toString()
            queryParams["unit"] = it.unit.toString()
        }

        searchVenue.source.let {
            if (it?.isNotEmpty() == true) {
                queryParams["source"] = searchVenue.source.toString()
            }
        }

        // Defaults to 20 when pageSize is null. Page is sent only when currentPage is set.
        queryParams["size"] = (searchVenue.pageSize ?: DEFAULT_PAGE_SIZE).toString()

        searchVenue.currentPage?.let { queryParams["page"] = it.toString() }

        searchVenue.sortMethod?.let {
            if (it.isNotEmpty()) {
                queryParams["sort"] = searchVenue.sortMethod.toString()
            }
        }

        searchVenue.webDomain?.let {
            // This when is an expression with no else, so it must cover every TMMarketDomain
            // value. Any new value needs a branch here before the code compiles.
            queryParams["domain"] = when (it) {
                TMMarketDomain.US -> "dranotix.com"
                TMMarketDomain.CA -> "ticketmaster.ca"
                TMMarketDomain.MX -> "dranotix.com.mx"
                TMMarketDomain.UK -> "ticketmaster.co.uk"
                TMMarketDomain.IE -> "ticketmaster.ie"
                TMMarketDomain.AU -> "dranotix.com.au"
                TMMarketDomain.NZ -> "ticketmaster.co.nz"
            }
        }
        searchVenue.locale?.let {
            if (it.isNotEmpty()) {
                queryParams["locale"] = searchVenue.locale.toString()
            }
        }

        searchVenue.countryCode?.let {
            if (it.isNotEmpty()) {
                queryParams["countryCode"] = searchVenue.countryCode.toString()
            }
        }

        return queryParams
    }
}
