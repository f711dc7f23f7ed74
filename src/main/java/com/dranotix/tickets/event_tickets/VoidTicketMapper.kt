/*
 * Turns the voided orders of an event into the one card that stands for them: a ticket marked
 * isVoidedOrder that carries the voided order ids and the event's own details.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

class VoidTicketMapper {
    fun map(
        voidedOrders: List<TmxEventTicketsResponseBody.HostVoidedOrder>,
        eventInfo: TmxEventListModel.EventInfo
    ): TmxEventTicketsResponseBody.EventTicket {
        val ticket = TmxEventTicketsResponseBody.EventTicket()
        ticket.isVoidedOrder = true
        ticket.voidedOrderIds = voidedOrders.mapNotNull { it.mOrderId }
        ticket.mOrderId = voidedOrders.firstNotNullOfOrNull { it.mOrderId }
        ticket.mEventId = voidedOrders.firstNotNullOfOrNull { it.mEventId } ?: eventInfo.mEventId
        ticket.mEventName = eventInfo.mEventName
        ticket.mVenue = eventInfo.mEventVenue
        ticket.mEventImageLink = eventInfo.mEventImageLink
        ticket.setSource(eventInfo.mSource)
        return ticket
    }
}
