/*
 * Passes a contact straight to the repository's saveContact as a suspending call. It returns
 * nothing, so failures surface only as exceptions from the repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class SaveNewContactUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(contact: Contact) {
        repository.saveContact(
            contact = contact
        )
    }
}
