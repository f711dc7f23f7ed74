/*
 * Remote source of an invite's event details (EventDetailsApi implements it).
 */
package com.dranotix.tickets.transfer.inapp.details.data.remote

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel

interface EventDetailsRemote {
    suspend fun fetchEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetailsDataModel
}
