/*
 * Turns a dialog order selection into a single encoded order id string and passes it to the given
 * action.
 */
package com.dranotix.tickets

import com.dranotix.tickets.event_tickets.OrderData
import com.dranotix.tickets.event_tickets.SelectOrdersDialogView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

internal class ShowOrdersDialogListener(val action: (String) -> Unit) :
    SelectOrdersDialogView.OrderSelectorListener {
    /**
     * For example, an order id of "  " with tickets whose ids are null and "X9" yields "X9",
     * because blank and null ids are both skipped.
     */
    override fun select(orderData: OrderData) {
        // Prefer the order's encoded id, then the first ticket that carries one, else empty.
        val encodedOrderId = orderData.order?.encodedOrderId?.takeIf { it.isNotBlank() }
            ?: orderData.tickets.find { ticket: TmxEventTicketsResponseBody.EventTicket -> ticket.mEncodedOrderId?.isNotBlank() ?: false }?.mEncodedOrderId
            ?: ""

        // The action always receives a non-null string, which is empty when nothing matched.
        action.invoke(encodedOrderId)
    }
}
