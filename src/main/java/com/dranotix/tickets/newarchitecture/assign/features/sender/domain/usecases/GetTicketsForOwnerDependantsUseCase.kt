/*
 * Passes through the repository's ticket list for owner dependants as a suspending invoke, adding
 * no filtering, ordering or caching of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetTicketsForOwnerDependantsUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): List<Ticket> =
        repository.getTicketsForOwnerDependants()
}
