/*
 * Toggle callback that switches manual entry between email and phone. It reads the current source
 * and requests the opposite type, so Mail yields PHONE and any other source yields MAIL.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.runtime.MutableState

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

class ChangeManualContactTypeAction(
    private val onChangeManualContactType: (Contact.Type) -> Unit,
    private val viewState: AssignSenderState.Step3.AssigneeSelection.SelectContact.Source,
    private val valueDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Clearing the value first keeps text typed for one contact type from carrying over into
        // the other.
        valueDelegate.value = ""
        onChangeManualContactType(
            when (viewState) {
                is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> Contact.Type.PHONE
                else -> Contact.Type.MAIL
            },
        )
    }
}
