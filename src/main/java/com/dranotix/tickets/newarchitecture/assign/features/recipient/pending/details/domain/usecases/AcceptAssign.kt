/*
 * Accepts an assign as a flow use case, handing postExecutionThread.io to FlowUseCase as its
 * dispatcher.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AcceptAssign(
    private val repository: AssignDetailsRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<AcceptAssign.Params, AssignDetails>(postExecutionThread.io) {
    override fun execute(parameters: Params): Flow<Result<AssignDetails>> = flow {
        // Emits one Success holding the details the backend returns after accepting. An exception
        // from the repository is not caught here and leaves this flow.
        emit(Result.Success(repository.acceptAssign(parameters.eventId, parameters.assignId, parameters.source)))
    }

    /**
     * The three values that identify the assign. They are passed to the repository unchanged.
     */
    data class Params(val eventId: String, val assignId: String, val source: String)
}
