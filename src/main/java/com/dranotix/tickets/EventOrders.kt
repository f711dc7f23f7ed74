/*
 * An event of the list together with the host's view of its orders, handed to the order delegate
 * and to the module delegate when a host module button is pressed.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

data class EventOrders(
    val event: TmxEventListResponseBody.TmEvent,
    val orders: List<TicketsModuleDelegate.Order>
)
