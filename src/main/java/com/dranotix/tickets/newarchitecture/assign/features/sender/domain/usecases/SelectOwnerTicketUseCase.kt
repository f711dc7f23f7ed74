/*
 * Passes a ticket to the repository's selectOwnerTicket as a suspending call. The selection lives
 * in the repository and is undone through UnselectOwnerTicketUseCase.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class SelectOwnerTicketUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(ticket: Ticket) {
        repository.selectOwnerTicket(
            ticket = ticket
        )
    }
}
