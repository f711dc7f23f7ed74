/*
 * Clears the assignee ticket selection by delegating to the repository's unselectAssigneeTicket as
 * a suspending call, with no arguments.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class UnselectAssigneeTicketUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke() {
        repository.unselectAssigneeTicket()
    }
}
