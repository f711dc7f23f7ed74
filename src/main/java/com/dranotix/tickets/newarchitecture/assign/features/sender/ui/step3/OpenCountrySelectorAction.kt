/*
 * Opens the country selector for manual phone entry by sending an event that carries the phone
 * source's default country to the injected handler.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

/**
 * The phone source is fixed when the action is built, so every call reads defaultCountry from that
 * same source; a different source needs a new action.
 */
class OpenCountrySelectorAction(
    private val onEvent: (AssignSenderEvents) -> Unit,
    private val phoneSource: AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone,
) : (CountryOption) -> Unit {
    // The passed option is ignored; the selector opens with the phone source's default country.
    override fun invoke(it: CountryOption) {
        onEvent(
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.OpenCountrySelector(
                phoneSource.defaultCountry ?: it,
            ),
        )
    }
}
