/*
 * Removes an assignee's ticket through the repository as a flow use case, emitting a single
 * Success once the repository call has returned.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteAssigneeUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<DeleteAssigneeUseCase.Params, Unit>(postExecutionThread.io) {
    override fun execute(parameters: Params): Flow<Result<Unit>> = flow {
        // Needs both the contact and the ticket. The view model rebuilds step 3 from the
        // repository only after the Success below.
        repository.deleteAssignee(parameters.contact, parameters.ticket)
        emit(Result.Success(Unit))
    }

    data class Params(val contact: Contact, val ticket: Ticket)
}
