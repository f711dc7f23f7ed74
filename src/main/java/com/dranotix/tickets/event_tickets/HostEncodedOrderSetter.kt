/*
 * Takes the encoded order ids from the event's host orders: a ticket without one gets the encoded
 * id of the host order whose legacy id (or, failing that, order id) is the ticket's order id.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

class HostEncodedOrderSetter(val eventInfo: TmxEventListModel.EventInfo) : EncodedOrderSetter {
    override fun setEncodedOrderId(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        val hostOrders = eventInfo.mHostOrders ?: return
        tickets.filter { it.mEncodedOrderId.isNullOrBlank() && it.mOrderId != null }.forEach { ticket ->
            val order = hostOrders.firstOrNull { it.mLegacyOrderId == ticket.mOrderId }
                ?: hostOrders.firstOrNull { it.mOrderId == ticket.mOrderId }
            order?.mEncodedOrderId?.let { ticket.mEncodedOrderId = it }
        }
    }
}
