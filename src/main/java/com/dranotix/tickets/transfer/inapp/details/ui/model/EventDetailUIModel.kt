/*
 * What the invite details screen shows and needs to accept: the invite, its sender and note, and the
 * event's details as the invite details call returned them. Passed to TransferInAppDetailsActivity
 * in its intent, hence Serializable.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import java.io.Serializable

/**
 * Sender fields come from the invite under other names (firstName to senderName, lastName to
 * senderLastName, message to note), and the event fields come from the loaded details. Because the
 * model is Serializable, every property's runtime value must also be serializable, or putting the
 * model into the intent fails.
 */
data class EventDetailUIModel(
    val inviteId: String,
    val eventId: String,
    val orderId: String?,
    val source: EventSource,
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean?,
    val ticketCount: Int?,
    val eventVenue: String?,
    val date: TmxEventListResponseBody.EventDate?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?
) : Serializable {
    companion object {
        /**
         * Pairs the selected invite with its loaded details. The tickets are copied into a new
         * ArrayList, so the model holds a serializable list of its own that later changes to the
         * details' list don't reach; null tickets stay null.
         */
        internal fun from(invite: InvitesEvents.ViewInviteDetails, details: EventDetails) = EventDetailUIModel(
            inviteId = invite.inviteId,
            eventId = invite.eventId,
            orderId = invite.orderId,
            source = invite.source,
            senderName = invite.firstName,
            senderLastName = invite.lastName,
            senderEmail = invite.senderEmail,
            note = invite.message,
            eventName = details.eventName,
            eventImageLink = details.eventImageLink,
            streamingEvent = details.streamingEvent,
            ticketCount = details.ticketCount,
            eventVenue = details.eventVenue,
            date = details.date,
            tickets = details.tickets?.let { ArrayList(it) }
        )
    }
}
