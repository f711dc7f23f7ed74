/*
 * Order picker listener of the tickets screen's module buttons: the order the user picks is added
 * to the data of the tapped button and handed to the button's own listener, as long as the screen
 * is still there.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import com.dranotix.tickets.event_tickets.ModuleBase.ExtraData

class SelectOrdersListener(
    private val originalListener: (ExtraData) -> Unit,
    private val data: ExtraData,
    private val fragment: Fragment
) : SelectOrdersDialogView.OrderSelectorListener {

    override fun select(orderData: OrderData) {
        if (fragment.isAdded) {
            originalListener(data.copy(orderId = orderData.order?.orderId))
        }
    }
}
