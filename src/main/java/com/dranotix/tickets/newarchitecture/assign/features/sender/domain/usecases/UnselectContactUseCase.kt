/*
 * Clears the selected contact by delegating to the repository's unselectContact as a suspending
 * call, with no arguments.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class UnselectContactUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke() {
        repository.unselectContact()
    }
}
