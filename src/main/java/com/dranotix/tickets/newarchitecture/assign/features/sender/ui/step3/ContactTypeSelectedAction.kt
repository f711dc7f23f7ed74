/*
 * Maps the contact type the user picked for manual entry onto the matching enter-manually event
 * and sends it to the injected handler.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class ContactTypeSelectedAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : (Contact.Type) -> Unit {
    override fun invoke(type: Contact.Type) {
        // MAIL and PHONE each choose their own event; any other type sends no event at all, so the
        // handler is never called for it.
        when (type) {
            Contact.Type.MAIL -> onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail)
            Contact.Type.PHONE -> onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UsePhone)
            else -> {} // no action
        }
    }
}
