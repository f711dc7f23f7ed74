/* One assign as the backend describes it to its recipient. eventDate is the event's local date-time (ISO). */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

data class AssignDetailsResponse(
    val id: String,
    val eventId: String,
    val eventName: String,
    val eventDate: String,
    val venue: Venue,
    val sender: Sender?,
    val tickets: List<TicketResponse>?,
    val status: String?,
) {
    data class Venue(val name: String)
    data class Sender(val firstName: String?, val lastName: String?)
    data class TicketResponse(val id: String, val section: String?, val row: String?, val seat: String?)
}
