/*
 * Exposes attraction search and attraction detail lookups as suspend calls that hand their work to
 * injected use cases. Search passes the caller's params straight through. Both detail overloads
 * build a GetDiscoveryDetailsParams whose TMDiscoveryParams take the market from
 * ApiEndPointProvider at call time plus fixed client, segment and key strings, so the two
 * overloads differ only in id versus criteria.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryAttractionSearchParams
import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.utils.DiscoveryUtils

/**
 * Discovery Service facade that interacts with use cases logic and hides the complexity
 * of UC logic being in scope.
 */
class DiscoveryAttractionService internal constructor(
    private val getAttractionSearchUseCase: GetAttractionSearchUseCase,
    private val getAttractionDetailsUseCase: GetAttractionDetailsUseCase,
    private val apiEndPointProvider: ApiEndPointProvider
) {

    /**
     * Searches attractions.
     * @param params search params.
     * @return Resource<List<DiscoveryAttraction>> response.
     */
    suspend fun getAttractionSearchResults(params: GetDiscoveryAttractionSearchParams): Resource<List<DiscoveryAttraction>?> {
        // No market or domain is added here, so the caller's params must already carry what the
        // search use case needs; its Resource is returned unchanged.
        return getAttractionSearchUseCase.invoke(params)
    }

    /**
     * Loads attraction details by id for the current market.
     * @return Resource<List<DiscoveryAttraction>> response.
     */
    suspend fun getAttractionDetailsResult(id: String): Resource<List<DiscoveryAttraction>?> {
        // The market is read from the provider on each call, so a market switch takes effect on
        // the next lookup, and the domain is derived from that market through DiscoveryUtils.
        val params = GetDiscoveryDetailsParams(
            id = id,
            discoveryParams = TMDiscoveryParams(
                discoveryMarket = apiEndPointProvider.currentMarket,
                discoveryDomain = DiscoveryUtils.getDiscoveryAPIDomain(apiEndPointProvider.currentMarket),
                discoveryExtension = "ticketmaster",
                discoveryVisibility = "tmol,harrypotter",
                discoveryView = "internal"
            )
        )
        // Even a lookup by a single id yields a list, as the use case's Resource type declares.
        return getAttractionDetailsUseCase.invoke(params)
    }

    /**
     * Loads attraction details by criteria for the current market.
     * @return Resource<List<DiscoveryAttraction>> response.
     */
    suspend fun getAttractionDetailsResult(criteria: DiscoveryAttractionDetailsCriteria): Resource<List<DiscoveryAttraction>?> {
        // This uses the same fixed client, segment and key values as the id overload, but the id
        // is left as an empty string and the criteria object is supplied alongside.
        val params = GetDiscoveryDetailsParams(
           id = "",
            discoveryParams = TMDiscoveryParams(
                discoveryMarket = apiEndPointProvider.currentMarket,
                discoveryDomain = DiscoveryUtils.getDiscoveryAPIDomain(apiEndPointProvider.currentMarket),
                discoveryExtension = "ticketmaster",
                discoveryVisibility = "tmol,harrypotter",
                discoveryView = "internal"
            ),
            criteria = criteria
        )
        return getAttractionDetailsUseCase.invoke(params)
    }
}
