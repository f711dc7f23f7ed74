/* Step 3 list: the free tickets plus those already given to assignees, in the event order. */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A plain suspend call used by buildStep3 to choose the rows of the confirmed step 3 list.
 */
class GetAvailableAndConfirmedTicketsForAssignee(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> {
        // Collects the ids of the free tickets plus each assignee's selected ticket; the dependant
        // tickets of assignees are not added here.
        val ids = repository.getTicketsForAssignee().map { it.id } +
            repository.getAssignees().orEmpty().map { it.selectedTicket.id }
        // Filtering getAllTickets keeps the event's order and drops ids the event lacks: free [C]
        // and assigned [A] over tickets [A, B, C] give [A, C].
        return repository.getAllTickets().filter { it.id in ids }
    }
}
