/*
 * An invite's event details for the details screen.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails

internal interface EventDetailsRepository {
    suspend fun getEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetails
}
