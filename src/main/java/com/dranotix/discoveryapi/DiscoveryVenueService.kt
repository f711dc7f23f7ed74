/*
 * Runs venue searches and venue-detail lookups as suspend calls, each handing its work to one use
 * case and returning that use case's Resource result unchanged. Search forwards the caller's
 * params as given. The details call builds its own request from the current market in
 * apiEndPointProvider.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.usecase.venue.GetVenueDetailsUseCase
import com.dranotix.discoveryapi.usecase.venuesearch.GetVenueSearchUseCase
import com.dranotix.discoveryapi.utils.DiscoveryUtils

class DiscoveryVenueService(
    private val getVenueSearchUseCase: GetVenueSearchUseCase,
    private val getVenueDetailsUseCase: GetVenueDetailsUseCase,
    private val apiEndPointProvider: ApiEndPointProvider
    ) {

    /**
     * The params are not checked or changed here.
     */
    suspend fun getSearchResults(params: GetDiscoveryVenueSearchParams): Resource<List<DiscoveryVenue>?> {
        return getVenueSearchUseCase.invoke(params)
    }

    /**
     * The venue id is passed in the eventId field of the details params.
     */
    suspend fun getVenueDetails(id: String ): Resource<DiscoveryVenue> {
        // The current market supplies the country code and, through DiscoveryUtils, the API
        // domain. Brand, embed and network are fixed strings, and includedTest is left null.
        val param = GetDiscoveryDetailsParams(
            id = id,
            discoveryParams = TMDiscoveryParams(
                discoveryMarket = apiEndPointProvider.currentMarket,
                discoveryDomain = DiscoveryUtils.getDiscoveryAPIDomain(
                    apiEndPointProvider.currentMarket
                ),
                discoveryExtension = "ticketmaster",
                discoveryVisibility = "tmol,harrypotter",
                discoveryView = "internal"
            ),
            prismicImage = null
        )
        return  getVenueDetailsUseCase.invoke(param)
    }
    }
