/*
 * Runs the repository's owner reset as a flow-based use case. The io member of the post-execution
 * thread is handed to the FlowUseCase base. The flow calls resetOwner, then emits one success
 * result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ResetOwnerTicketsUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<Unit, Unit>(postExecutionThread.io) {
    override fun execute(parameters: Unit): Flow<Result<Unit>> = flow {
        repository.resetOwner()

        // Success is emitted only after resetOwner returns; if it throws, the flow ends with that
        // exception and emits nothing.
        emit(Result.Success(Unit))
    }
}
