/*
 * Loads one event's details for an invite by pausing, then querying the remote source and
 * converting its model to the domain type.
 */
package com.dranotix.tickets.transfer.inapp.details.data.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.mapper.mapToDomain
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import kotlinx.coroutines.delay

internal class EventDetailsRepositoryImpl(
    private val remote: EventDetailsRemote
) : EventDetailsRepository {

    override suspend fun getEventDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): EventDetails {
        // Every call waits 300 ms before the fetch, so no result arrives sooner; cancelling during
        // this wait ends the call before the remote is queried.
        delay(300)
        return remote.fetchEventDetails(eventId, inviteId, source).mapToDomain()
    }
}
