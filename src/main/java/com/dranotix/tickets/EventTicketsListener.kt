/*
 * Result of EventTicketsManager.getOrderTickets: the tickets of the order, or the error text.
 */
package com.dranotix.tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

interface EventTicketsListener {
    fun onEventTicketsSuccess(tickets: List<TmxEventTicketsResponseBody.EventTicket>)
    fun onEventTicketsFailure(error: String?)
}
