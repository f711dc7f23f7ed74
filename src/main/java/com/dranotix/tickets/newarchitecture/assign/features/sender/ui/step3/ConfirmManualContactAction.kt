/*
 * Passes the contact the user typed in manually back to the sender flow as a confirm event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class ConfirmManualContactAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : (Contact) -> Unit {
    /**
     * The contact goes into Confirm as is; this class does no checks and makes no changes.
     */
    override fun invoke(selectedContact: Contact) {
        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(selectedContact))
    }
}
