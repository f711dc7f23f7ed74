/*
 * Sends the ticket the user picked to the sender flow as an assign event, through the injected
 * handler, doing no work of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class AssignTicketAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : (Ticket) -> Unit {
    override fun invoke(ticket: Ticket) {
        onEvent(AssignSenderEvents.OnAssignee.SelectTicket.Assign(ticket))
    }
}
