/*
 * Keyboard-action callback that finishes manual contact entry by releasing focus, then building a
 * Contact from the three text states and passing it to onConfirm. The change listeners write to
 * these same MutableState instances, so the contact holds the latest typed text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

class ConfirmContactAction(
    private val focusManager: FocusManager,
    private val onConfirm: (Contact) -> Unit,
    private val viewState: AssignSenderState.Step3.AssigneeSelection.SelectContact.Source,
    private val firstNameDelegate: MutableState<String>,
    private val lastNameDelegate: MutableState<String>,
    private val valueDelegate: MutableState<String>,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // Focus is released before onConfirm runs, so no field keeps focus if the confirmation
        // changes the screen.
        focusManager.clearFocus()
        // Any source other than Mail, including Phone, yields Contact.Type.PHONE.
        onConfirm(
            Contact(
                firstNameDelegate.value,
                lastNameDelegate.value,
                valueDelegate.value,
                when (viewState) {
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> Contact.Type.MAIL
                    else -> Contact.Type.PHONE
                },
            ),
        )
    }
}
