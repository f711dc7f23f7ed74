/*
 * Pairs an event and order identifier with that order's polled tickets.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

data class UnprocessedOrder(
    val eventId: String,
    val orderId: String,
    val tickets: List<PollingTicket>
)
