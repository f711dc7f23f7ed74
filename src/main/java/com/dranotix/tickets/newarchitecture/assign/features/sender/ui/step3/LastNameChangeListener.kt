/*
 * Text-field callback that writes each edited last-name string into the shared MutableState that
 * the confirm actions later read.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.runtime.MutableState

class LastNameChangeListener(private val lastNameDelegate: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        lastNameDelegate.value = it
    }
}
