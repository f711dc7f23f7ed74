/*
 * Sends the given ticket as the same assign event that AssignTicketAction sends, so the handler
 * treats calls from either class alike.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class AssignSelectedTicketAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : (Ticket) -> Unit {
    override fun invoke(ticket: Ticket) {
        onEvent(AssignSenderEvents.OnAssignee.SelectTicket.Assign(ticket))
    }
}
