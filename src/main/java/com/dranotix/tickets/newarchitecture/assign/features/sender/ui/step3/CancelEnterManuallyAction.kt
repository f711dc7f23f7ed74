/*
 * Wraps the event that cancels manual contact entry as a no-argument callback, so the UI can call
 * it without touching the event hierarchy.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class CancelEnterManuallyAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Cancel)
    }
}
