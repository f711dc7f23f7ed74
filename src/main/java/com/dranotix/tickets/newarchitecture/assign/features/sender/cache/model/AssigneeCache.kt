/* An assignee; while it is being built (assigneeInProgress) the contact may still be missing. */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class AssigneeCache(
    val contact: ContactCache?,
    val selectedTicket: TicketCache,
    val dependantTickets: List<TicketCache>? = null,
    val status: String = "PENDING",
)
