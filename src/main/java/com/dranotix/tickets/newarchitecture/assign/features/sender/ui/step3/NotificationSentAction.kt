/*
 * Reports to the sender flow that the notification for the chosen contact has been sent, through
 * the injected handler.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class NotificationSentAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.NotificationSent)
    }
}
