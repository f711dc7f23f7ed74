/* The text sent to the last assignee: the event, how many tickets, and the link to accept them. */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Not a flow use case; the view model calls it right after confirmAssignee has succeeded.
 */
class GetAcceptTicketsMessageUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): AcceptedTicketsMessage {
        // Takes the last assignee the repository returns, so it describes the newest one only if
        // the repository keeps assignees in the order they were added.
        val assignee = repository.getAssignees()?.lastOrNull()
        // ticketsCount is the selected ticket plus its dependants: 2 dependants give 3. A null
        // dependant list, or no assignee at all, gives 1.
        return AcceptedTicketsMessage(
            eventName = repository.getEvent().name,
            ticketsCount = assignee?.dependantTickets?.size?.plus(1) ?: 1,
            url = repository.getAssignOperationUrl() ?: ""
        )
    }

    data class AcceptedTicketsMessage(val eventName: String, val ticketsCount: Int, val url: String)
}
