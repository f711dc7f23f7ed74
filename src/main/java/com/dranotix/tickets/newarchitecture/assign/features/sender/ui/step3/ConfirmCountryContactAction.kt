/*
 * Builds and confirms a Contact when the country-aware form is submitted. Unlike
 * ConfirmContactAction, it does no focus handling. The name fields come straight from the shared
 * text states, and both the value and the type depend on whether the source is Mail.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.runtime.MutableState

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

class ConfirmCountryContactAction(
    private val onConfirm: (Contact) -> Unit,
    private val viewState: AssignSenderState.Step3.AssigneeSelection.SelectContact.Source,
    private val countryCode: String,
    private val firstNameDelegate: MutableState<String>,
    private val lastNameDelegate: MutableState<String>,
    private val valueDelegate: MutableState<String>,
) : () -> Unit {
    /**
     * Example: with countryCode "+1", typed value "5550100" and a non-Mail source, the contact
     * value becomes "+15550100" with type PHONE. The code is joined exactly as given, with no
     * separator or normalisation.
     */
    override fun invoke() {
        onConfirm(
            Contact(
                firstNameDelegate.value,
                lastNameDelegate.value,
                // Phone numbers get the selected country code prefixed
                when (viewState) {
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> valueDelegate.value
                    else -> "$countryCode${valueDelegate.value}"
                },
                when (viewState) {
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> Contact.Type.MAIL
                    else -> Contact.Type.PHONE
                },
            ),
        )
    }
}
