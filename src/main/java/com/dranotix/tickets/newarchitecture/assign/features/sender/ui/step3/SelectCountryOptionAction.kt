/*
 * Sends the country option the user picked in the selector to the sender flow, wrapped in the
 * manual-entry country event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents

class SelectCountryOptionAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
) : (CountryOption) -> Unit {
    /**
     * The option goes into the event unchanged.
     */
    override fun invoke(it: CountryOption) {
        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.SelectCountryOption(it))
    }
}
