/*
 * Delegates to the repository for the tickets tied to the assignee's dependants, exposing the
 * lookup as a suspending invoke with no extra logic.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetTicketsForAssigneeDependants(
    private val repository: AssignSenderRepository,
) {
    suspend operator fun invoke(): List<Ticket> =
        repository.getTicketsForAssigneeDependants()
}
