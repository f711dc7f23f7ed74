/*
 * Runs an event search by turning the params' query builder into a map and sending it to the event
 * service. The response body is then mapped into a list of DiscoveryEvent using the params' market
 * domain and wrapped in Resource.Success.
 */
package com.dranotix.discoveryapi.usecase.event

import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetEventListUseCase constructor(
    private val eventRepository: DiscoveryEventService,
    private val eventListMapper: EventListMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryEventSearchParams, List<DiscoveryEvent>>(coroutineDispatcher) {

    override suspend fun execute(parameters: GetDiscoveryEventSearchParams): Resource<List<DiscoveryEvent>> {
        // A null body reaches the mapper as null, and errors from getEvents are not caught here.
        return Resource.Success(
            eventListMapper.mapFromDiscoveryEventsContainerResponse(
                parameters.tmMarketDomain,
                eventRepository.getEvents(
                    parameters.tmDiscoveryQueryBuilder.toMap()
                ).body()
            )
        )
    }
}
