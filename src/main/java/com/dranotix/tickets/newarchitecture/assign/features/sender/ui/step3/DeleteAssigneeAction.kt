/*
 * Builds a delete callback for one confirmed assignee, fixed at construction, that sends that
 * assignee's contact and selected ticket to the sender flow.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

class DeleteAssigneeAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
    private val assignee: AssignSenderState.Step3.Confirmed.Assignee,
) : () -> Unit {
    /**
     * Both values come from the assignee held since construction, so the callback ignores any
     * later state.
     */
    override fun invoke() {
        onEvent(
            AssignSenderEvents.OnAssignee.Confirmed.Delete(
                assignee.contact,
                assignee.selectedTicket,
            ),
        )
    }
}
