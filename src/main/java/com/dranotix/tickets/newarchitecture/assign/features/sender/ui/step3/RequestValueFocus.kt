/*
 * Keyboard-action callback that ignores its scope and moves focus to the contact value field
 * registered with the given FocusRequester.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class RequestValueFocus(private val valueFocusRequester: FocusRequester) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        valueFocusRequester.requestFocus()
    }
}
