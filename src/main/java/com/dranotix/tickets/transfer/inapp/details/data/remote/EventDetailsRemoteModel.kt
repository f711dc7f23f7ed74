/*
 * Holds the event-details payload as Gson reads it, reusing event-list and ticket response types
 * for the nested image, venue, date and tickets; every property is nullable, so any absent key
 * comes back null.
 */
package com.dranotix.tickets.transfer.inapp.details.data.remote

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

internal data class EventDetailsRemoteModel(
    val name: String?,
    @SerializedName("event_image")
    val eventImage: TmxEventListResponseBody.EventImage?,
    @SerializedName("venue")
    val venue: TmxEventListResponseBody.Venue?,
    val streamingEvent: Boolean?,
    @SerializedName("ticket_count")
    val ticketCount: Int?,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    @SerializedName("event_date")
    val eventDate: TmxEventListResponseBody.EventDate?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?
)
