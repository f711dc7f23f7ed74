/*
 * Text-field callback that stores each edited contact value, an email or a phone number, in the
 * shared state the confirm actions read.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.runtime.MutableState

class ValueChangeListener(private val valueDelegate: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        valueDelegate.value = it
    }
}
