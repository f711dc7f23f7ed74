/*
 * No-argument callback that simply forwards to onCancel and adds no logic of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

class CancelContactAction(
    private val onCancel: () -> Unit,
) : () -> Unit {
    override fun invoke() = onCancel()
}
