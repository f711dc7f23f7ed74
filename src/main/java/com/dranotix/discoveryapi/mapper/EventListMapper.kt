/*
 * Maps an events container response into event models, passing each embedded event to EventMapper
 * with the same market domain.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse

class EventListMapper(
    private val eventMapper: EventMapper
) {
    internal fun mapFromDiscoveryEventsContainerResponse(
        tmMarketDomain: TMMarketDomain,
        response: DiscoveryEventsContainerResponse?
    ): List<DiscoveryEvent> {
        // Returns an empty list, never null, when the response, its embedded block or its event
        // list is missing.
        return response?.eventsEmbedded?.events?.map {
            eventMapper.mapFromDiscoveryEventDetailsData(tmMarketDomain, it)
        } ?: emptyList()
    }

}
