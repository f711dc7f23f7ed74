/* The owner ticket may be given up only while no assignee has accepted a ticket. */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Asked before either owner reset in the view model, and once per buildStep3, where a true result
 * lets every assignee's row be deleted.
 */
class CanDeleteOwnerTicketsUseCase(private val repository: AssignSenderRepository) {
    /**
     * Null assignees count as none, so with no assignees the answer is true. One ACCEPTED assignee
     * among any number of PENDING ones makes it false.
     */
    suspend operator fun invoke(): Boolean =
        repository.getAssignees().orEmpty().none { it.status == Assignee.Status.ACCEPTED }
}
