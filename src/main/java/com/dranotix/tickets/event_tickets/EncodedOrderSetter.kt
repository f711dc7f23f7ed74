/*
 * Gives each ticket the encoded id of its order, which the web pages of an order are built from.
 */
package com.dranotix.tickets.event_tickets

interface EncodedOrderSetter {
    fun setEncodedOrderId(tickets: List<TmxEventTicketsResponseBody.EventTicket>)
}
