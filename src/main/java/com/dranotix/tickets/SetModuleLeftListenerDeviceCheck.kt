/*
 * Passes an encoded order id through isDeviceConnected, handing it a deferred call of the given
 * action.
 */
package com.dranotix.tickets

import com.dranotix.tickets.common.isDeviceConnected

internal class SetModuleLeftListenerDeviceCheck(
    private val module: TransferSellOrderButtonsModule,
    private val action: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(encodedOrderId: String) {
        // The id is bound into the callback so that the check can run it without arguments.
        module.context.isDeviceConnected(SetModuleLeftListenerDeviceCheckAction(action, encodedOrderId))
    }
}
