/*
 * Order picker shown when an event's tickets come from more than one order: one line per order
 * (its order number and ticket count); picking one hands that order to the listener and closes the
 * picker. Orders and listener are held by the instance only (OrderData is not parcelable), so a
 * picker recreated after a configuration change shows no orders.
 */
package com.dranotix.tickets.event_tickets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.R

class SelectOrdersDialogView : DialogFragment() {

    interface OrderSelectorListener {
        fun select(orderData: OrderData)
    }

    private var listener: OrderSelectorListener? = null

    private var orders: List<OrderData> = emptyList()

    fun setListener(listener: OrderSelectorListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val labels = orders.map { label(context, it) }.toTypedArray()
        return AlertDialog.Builder(context)
            .setTitle(R.string.tickets_order)
            .setItems(labels) { _, which ->
                listener?.select(orders[which])
                dismiss()
            }
            .create()
    }

    private fun label(context: Context, orderData: OrderData): String {
        val number = orderData.order?.displayOrderId ?: orderData.order?.orderId ?: ""
        val count = orderData.tickets.size
        return context.getString(R.string.tickets_order) + " " + number + " · " +
            context.resources.getQuantityString(R.plurals.tickets_event_tickets, count, count)
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, orders: List<OrderData>): SelectOrdersDialogView =
            SelectOrdersDialogView().apply { this.orders = orders }
    }
}
