/*
 * Pairs a ticket with a column count and resolves its event id: discoEventId for HOST-sourced
 * tickets, eventId for every other source.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource

class TmxTicketDetailsModel(val ticketData: TmxEventTicketsResponseBody.EventTicket, val columnCount: Int) {
    val ticketEventID: String?
        get() = if (ticketData.source == EventSource.HOST) {
            ticketData.discoEventId
        } else {
            ticketData.eventId
        }
}
