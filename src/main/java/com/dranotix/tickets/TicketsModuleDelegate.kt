/*
 * Host hook for the tickets screen: for each order the SDK asks the host for extra modules (cards
 * with buttons under the tickets) and tells it when a module button the host supplied was pressed.
 * The nested data classes are the host's view of an order: the event and venue ids, the order ids
 * with the venue location, and the tickets with their seats and source.
 */
package com.dranotix.tickets

import androidx.lifecycle.LiveData
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.eventlist.EventSource

interface TicketsModuleDelegate {

    /** Modules to show under the tickets of [order]; observed while the tickets screen lives. */
    fun getCustomModulesLiveData(order: Order): LiveData<List<TicketsSDKModule>>

    /** A module button with a callback value was pressed on the tickets of [order]. */
    fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?, order: EventOrders?) {}

    data class Order(
        val eventId: String,
        val venueId: String,
        val orderInfo: OrderInfo,
        val tickets: List<Ticket>
    )

    data class OrderInfo(
        val orderId: String?,
        val displayOrderId: String?,
        val encodedOrderId: String?,
        val legacyOrderId: String?,
        val latLng: LatLng?
    )

    data class Ticket(
        val ticketId: String?,
        val orderId: String?,
        val section: String?,
        val row: String?,
        val seat: String?,
        val source: EventSource?
    )

    data class LatLng(val latitude: Float?, val longitude: Float?)
}
