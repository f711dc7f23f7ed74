/*
 * Reports to the sender flow that the user has been told about a cancelled transfer, as a
 * no-argument callback.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class TransferCancelledNotifiedAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.TransferCancelledNotified)
    }
}
