/*
 * Receiver of the presses on module buttons that carry a callback value; the tickets screen
 * implements it and forwards the press to the host's TicketsModuleDelegate.
 */
package com.dranotix.tickets

interface ModuleBaseDelegate {
    fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?)
}
