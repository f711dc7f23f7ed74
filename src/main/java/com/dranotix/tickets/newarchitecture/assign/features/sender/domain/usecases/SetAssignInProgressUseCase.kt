/*
 * Hands the given AssignInProgress value to the repository's setAssignInProgress as a suspending
 * call. No validation or transformation happens here, and nothing is returned to the caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

class SetAssignInProgressUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(assignInProgress: AssignInProgress) {
        repository.setAssignInProgress(assignInProgress = assignInProgress)
    }
}
