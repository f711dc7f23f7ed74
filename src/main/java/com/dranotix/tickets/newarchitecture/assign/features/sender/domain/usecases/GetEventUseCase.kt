/*
 * Exposes the repository's event lookup as a single suspending call, so callers invoke the use
 * case like a function.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

class GetEventUseCase(
    private val repository: AssignSenderRepository,
) {
    suspend operator fun invoke(): Event = repository.getEvent()
}
