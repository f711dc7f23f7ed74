/*
 * Turns a no-argument UI callback into the event that asks the sender flow to start the transfer,
 * passing it to the injected handler.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class StartTransferRequestAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(AssignSenderEvents.OnAssignee.RequestStartTransfer)
    }
}
