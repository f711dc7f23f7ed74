/*
 * Binds an encoded order id to a string action, giving the no-argument callback that
 * isDeviceConnected takes.
 */
package com.dranotix.tickets

internal class SetModuleLeftListenerDeviceCheckAction(
    private val action: (String) -> Unit,
    private val encodedOrderId: String
) : () -> Unit {
    override fun invoke() {
        action.invoke(encodedOrderId)
    }
}
