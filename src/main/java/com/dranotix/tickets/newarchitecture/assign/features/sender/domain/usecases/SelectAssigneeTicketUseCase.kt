/*
 * Passes a ticket to the repository's selectAssigneeTicket as a suspending call. Any selection
 * state is held by the repository, and UnselectAssigneeTicketUseCase clears it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class SelectAssigneeTicketUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(ticket: Ticket) {
        repository.selectAssigneeTicket(
            ticket = ticket
        )
    }
}
