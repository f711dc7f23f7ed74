/*
 * Fetches one event's details by id from the event service and maps the response body into a
 * DiscoveryEvent. The domain, extensions, visibility and view sent to the service come from the
 * params' discoveryParams. The market from the same object goes to the mapper together with the
 * body. Any call that finishes comes back as Resource.Success.
 */
package com.dranotix.discoveryapi.usecase.event

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher is only passed to SuspendUseCase; this class keeps no reference to it.
 */
internal class GetEventDetailsUseCase(
    private val eventRepository: DiscoveryEventService,
    private val eventMapper: EventMapper,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<GetDiscoveryDetailsParams, DiscoveryEvent>(
    coroutineDispatcher
) {

    override suspend fun execute(parameters: GetDiscoveryDetailsParams): Resource<DiscoveryEvent> {
        // A null body reaches the mapper as null.
        return Resource.Success(
            eventMapper.mapFromDiscoveryEventDetailsData(
                parameters.discoveryParams.discoveryMarket,
                eventRepository.getEventDetails(
                    domain = parameters.discoveryParams.discoveryDomain,
                    id = parameters.id,
                    extensions = parameters.discoveryParams.discoveryExtension,
                    clientVisibility = parameters.discoveryParams.discoveryVisibility,
                    view = parameters.discoveryParams.discoveryView
                ).body()
            )
        )
    }
}
