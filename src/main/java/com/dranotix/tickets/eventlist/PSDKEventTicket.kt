/*
 * The form in which the legacy manager API (EventTicketsManager) hands an order's tickets to the
 * host app: the secure ticket itself, marked as a host ticket when the answer names no source
 * (that API fetches host orders only).
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

fun convertToPSDKEventTicket(ticket: TmxEventTicketsResponseBody.EventTicket): TmxEventTicketsResponseBody.EventTicket =
    ticket.apply {
        if (source == null) {
            setSource(EventSource.HOST)
        }
    }
