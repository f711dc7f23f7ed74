/*
 * Keyboard-action callback that ignores its scope and moves input focus to whichever field the
 * given last-name FocusRequester is attached to.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class RequestLastNameFocus(private val lastNameFocusRequester: FocusRequester) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        lastNameFocusRequester.requestFocus()
    }
}
