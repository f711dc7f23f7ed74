/*
 * Passes a contact to the repository's selectContact as a suspending call. The selection is kept
 * by the repository, and UnselectContactUseCase clears it again.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class SelectContactUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(contact: Contact) {
        repository.selectContact(
            contact = contact
        )
    }
}
