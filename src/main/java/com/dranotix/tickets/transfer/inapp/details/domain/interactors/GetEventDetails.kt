/*
 * Loads an invite's event details as a one-value flow (EventsViewModel collects it and hands the
 * details to the invites state). A failed load emits null.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.interactors

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetEventDetails internal constructor(private val repository: EventDetailsRepository) {
    internal operator fun invoke(eventId: String, inviteId: String, source: EventSource): Flow<EventDetails?> =
        flow<EventDetails?> { emit(repository.getEventDetails(eventId, inviteId, source)) }
            .catch { emit(null) }
}
