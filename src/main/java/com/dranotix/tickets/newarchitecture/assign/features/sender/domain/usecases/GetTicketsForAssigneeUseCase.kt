/*
 * Returns the repository's ticket list for the assignee through a suspending invoke operator, so
 * callers treat the use case as a function.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetTicketsForAssigneeUseCase(
    private val repository: AssignSenderRepository,
) {
    suspend operator fun invoke(): List<Ticket> =
        repository.getTicketsForAssignee()
}
