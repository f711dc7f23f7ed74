/*
 * When invoked with no arguments, this launches the module's order flow for one fixed encoded
 * order id.
 */
package com.dranotix.tickets

internal class GetOrdersClickListenerLaunchAction(
    private val module: TransferSellOrderButtonsModule,
    private val encodedOrderId: String
) :
    () -> Unit {
    override fun invoke() {
        // Builds the launch input with transferSellOrderHandler.order from the module's context,
        // its event id and this order id.
        module.intentActivityResultLauncher.launch(
            module.transferSellOrderHandler.order(
                module.context,
                module.eventId,
                encodedOrderId
            )
        )
    }
}
