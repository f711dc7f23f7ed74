/*
 * Stores an event through the repository after dropping tickets that share an id, so the
 * repository never receives repeated ids.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

class StoreEventUseCase(
    private val repository: AssignSenderRepository
) {
    /**
     * distinctBy keeps the first ticket seen for each id, in original order; for example, ids [1,
     * 2, 1] become [1, 2]. The caller's event is left unchanged.
     */
    suspend operator fun invoke(event: Event) {
        // Remove duplicate tickets (same id)
        repository.storeEvent(
            event = event.copy(
                tickets = event.tickets.distinctBy { it.id }.toMutableList()
            )
        )
    }
}
