/*
 * Puts the orders a tickets response reports as voided into its ticket list, so they are shown.
 */
package com.dranotix.tickets.event_tickets

interface VoidedOrderAdder {
    fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}
