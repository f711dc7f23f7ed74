/*
 * An event with its id, name and a mutable list of tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Event(
    val id: String,
    val name: String,
    val tickets: MutableList<Ticket>,
)
