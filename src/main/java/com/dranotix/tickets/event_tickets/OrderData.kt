/*
 * An order with the tickets that belong to it, and its conversion to the host's view of an order.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

data class OrderData(val order: Order?, val tickets: List<EventTicket>) {

    fun toOrderInfo(): TicketsModuleDelegate.OrderInfo = TicketsModuleDelegate.OrderInfo(
        order?.orderId,
        order?.displayOrderId,
        order?.encodedOrderId,
        order?.legacyOrderId,
        order?.latLng
    )

    fun toPresenceTickets(): List<TicketsModuleDelegate.Ticket> = tickets.map {
        TicketsModuleDelegate.Ticket(
            it.mTicketId,
            it.mOrderId,
            it.mSectionLabel,
            it.mRowLabel,
            it.mSeatLabel,
            it.source
        )
    }
}
