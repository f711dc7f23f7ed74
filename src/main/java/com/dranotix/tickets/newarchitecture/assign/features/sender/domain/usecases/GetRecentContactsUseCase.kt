/*
 * Returns at most the first three recent contacts from the repository, keeping their order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class GetRecentContactsUseCase(
    private val repository: AssignSenderRepository
) {
    /**
     * A null repository list stays null instead of becoming empty, and a two-contact list comes
     * back whole.
     */
    suspend operator fun invoke(): List<Contact>? =
        repository.getRecentContacts()?.take(RECENT_CONTACTS_AMOUNT)

    companion object {
        @Deprecated("")
        const val RECENT_CONTACTS_AMOUNT = 3
    }
}
