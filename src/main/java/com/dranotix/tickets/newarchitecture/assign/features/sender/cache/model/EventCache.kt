/*
 * Caches an event's id and name with a ticket list that can be replaced or changed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class EventCache(
    val id: String,
    val name: String,
    var tickets: MutableList<TicketCache>
)
