/*
 * Builds the transfer-sent message from the contact of the last assignee in the repository's list,
 * giving that contact's type and full name.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class GetTransferSentMessageUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): TransferSentMessage =
        with(repository.getAssignees()?.lastOrNull()?.contact) {
            TransferSentMessage(
                contactType = this?.type,
                contactName = this?.let { "${it.firstName} ${it.lastName}" } ?: "-"
            )
        }

    data class TransferSentMessage(
        val contactType: Contact.Type?,
        val contactName: String
    )
}
