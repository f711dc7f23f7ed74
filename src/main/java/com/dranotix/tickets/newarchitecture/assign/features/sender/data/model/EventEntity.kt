/*
 * Groups an event's tickets under its id and name, and the ticket list is mutable and
 * reassignable.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class EventEntity(
    val id: String,
    val name: String,
    var tickets: MutableList<TicketEntity>
)
