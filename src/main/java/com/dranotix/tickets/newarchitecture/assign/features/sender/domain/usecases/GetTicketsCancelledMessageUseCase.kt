/*
 * Builds a cancellation message only when the repository reports the given ticket as accepted by
 * its assignee, pairing the event name with a ticket count.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetTicketsCancelledMessageUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(ticket: Ticket): CancelledTicketsMessage? =
        if (repository.isAssigneeTicketAccepted(ticket)) {
            // The count is the last assignee's dependant tickets plus one, so three dependants
            // give 4; no assignees or no dependant list gives 1.
            val ticketsCount =
                repository.getAssignees()
                    ?.lastOrNull()
                    ?.dependantTickets
                    ?.size
                    ?.plus(1) ?: 1

            CancelledTicketsMessage(
                eventName = repository.getEvent().name,
                ticketsTransferredCount = ticketsCount
            )
        } else {
            null
        }

    data class CancelledTicketsMessage(
        val eventName: String,
        val ticketsTransferredCount: Int
    )
}
