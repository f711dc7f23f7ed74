/*
 * Fetches the owner's ticket from the repository through a suspending invoke operator, passing the
 * result straight through without any mapping.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetOwnerTicketUseCase(
    private val repository: AssignSenderRepository,
) {
    suspend operator fun invoke(): Ticket = repository.getOwnerTicket()
}
