/*
 * Wraps the repository's owner-dependants query as an invokable suspending call that returns its
 * ticket list unchanged, with no filtering or caching.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetOwnerDependantsUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): List<Ticket> =
        repository.getOwnerDependants()
}
