/*
 * Delegates to the repository's unselectOwner as a suspending call with no arguments, undoing
 * SelectOwnerTicketUseCase.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class UnselectOwnerTicketUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke() {
        repository.unselectOwner()
    }
}
