/*
 * Describes one parsed invite: its own fields, one nested sender, and the list of events it
 * covers. Each event carries both an id and a host event id, and orderId is the only nullable
 * top-level field.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.model

import com.dranotix.tickets.eventlist.EventSource

data class InvitesResponse(
    val creationDatetime: String,
    val events: List<EventResponse>,
    val expirationDatetime: String,
    val id: String,
    val note: String,
    val sender: SenderResponse,
    val status: String,
    val source: EventSource,
    val orderId: String?
) {
    data class SenderResponse(
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        val memberType: String
    )
    data class EventResponse(
        val id: String,
        val hostEventId: String
    )
}
