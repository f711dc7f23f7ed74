/*
 * Provides event detail and event list lookups as suspend calls over two injected use cases, tying
 * both to the market reported by ApiEndPointProvider at call time. Details wrap an id in
 * GetDiscoveryDetailsParams with the same fixed client, segment and key strings used for
 * attraction details. The list path pairs the market with a caller-supplied
 * TMDiscoveryQueryBuilder.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.utils.DiscoveryUtils

class DiscoveryEventService internal constructor(
    private val getEventDetailsUseCase: GetEventDetailsUseCase,
    private val getEventListUseCase: GetEventListUseCase,
    private val apiEndPointProvider: ApiEndPointProvider
) {
    //Discovery Event Details Calls
    suspend fun getEventDetailsResult(id: String): Resource<DiscoveryEvent> {
        // The id is passed positionally as the first argument, and the domain comes from
        // DiscoveryUtils for the market read here.
        val params = GetDiscoveryDetailsParams(
            id,
            discoveryParams = TMDiscoveryParams(
                discoveryMarket = apiEndPointProvider.currentMarket,
                discoveryDomain = DiscoveryUtils.getDiscoveryAPIDomain(apiEndPointProvider.currentMarket),
                discoveryExtension = "ticketmaster",
                discoveryVisibility = "tmol,harrypotter",
                discoveryView = "internal"
            )
        )
        return getEventDetailsUseCase.invoke(params)
    }

    suspend fun getEventList(builder: TMDiscoveryQueryBuilder): Resource<List<DiscoveryEvent>> {
        // Only the market is added on this path and no domain is derived; every other query term
        // comes from the caller's builder.
        return getEventListUseCase.invoke(
            GetDiscoveryEventSearchParams(
                apiEndPointProvider.currentMarket,
                builder
            )
        )
    }
}
