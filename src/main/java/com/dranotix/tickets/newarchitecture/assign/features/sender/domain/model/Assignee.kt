/*
 * A contact with the ticket given to them, optional dependant tickets, and a status starting at
 * PENDING.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Assignee(
    val contact: Contact,
    val selectedTicket: Ticket,
    val dependantTickets: List<Ticket>? = null,
    val status: Status = Status.PENDING,
) {
    enum class Status { PENDING, ACCEPTED }
}
