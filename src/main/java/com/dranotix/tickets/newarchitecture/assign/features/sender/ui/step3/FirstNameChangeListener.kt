/*
 * Text-field callback that writes each edited first-name string into the shared MutableState that
 * the confirm actions later read.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.runtime.MutableState

class FirstNameChangeListener(private val firstNameDelegate: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        firstNameDelegate.value = it
    }
}
