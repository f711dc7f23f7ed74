/*
 * One order of an event as the tickets screen groups tickets: its ids and the venue location.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.TicketsModuleDelegate

data class Order(
    val orderId: String?,
    val displayOrderId: String?,
    val encodedOrderId: String?,
    val legacyOrderId: String?,
    val latLng: TicketsModuleDelegate.LatLng?
)
