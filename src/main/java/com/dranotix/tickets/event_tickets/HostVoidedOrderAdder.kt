/*
 * Turns the voided orders in a tickets response into one mapped ticket and puts it first in the
 * ticket list, creating the list when it is null.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.tickets.eventlist.TmxEventListModel

@StabilityInferred(parameters = 0)
class HostVoidedOrderAdder(val eventInfo: TmxEventListModel.EventInfo, private val voidMapper: VoidTicketMapper) : VoidedOrderAdder {
    override fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        // A null or empty voided-order list leaves the response unchanged.
        eventTickets.voidedOrders?.takeIf { it.isNotEmpty() }?.let {
            eventTickets.tickets?.apply {
                add(0, voidMapper.map(it, eventInfo))
            } ?: run {
                eventTickets.tickets = mutableListOf(voidMapper.map(it, eventInfo))
            }
        }
    }
}
