/*
 * Wraps the event that closes the country selector during manual contact entry as a no-argument
 * callback for the UI.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class DismissCountrySelectorAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.DismissCountrySelector)
    }
}
