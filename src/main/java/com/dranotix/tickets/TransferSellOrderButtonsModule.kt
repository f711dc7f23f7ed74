/*
 * Transfer, sell and order buttons for events sold in Australia, New Zealand, the UK, Ireland and
 * Mexico, where these actions are web pages of the host site: build() gives a ModuleBase whose
 * left, middle and right buttons open the transfer, sale and order page (through the
 * TransferSellOrderHandler) of the order chosen, after a connection check. With more than one order
 * an order picker (SelectOrdersDialogView) asks which one first. The pages are started through
 * intentActivityResultLauncher, so the tickets reload on return. Each ButtonsState given sets its
 * button visible, disabled or hidden; a button without a state is visible.
 * The small function classes below (order id callback, launch action, device check, picker
 * listener) are the module's helper lambdas.
 */
package com.dranotix.tickets

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.OrderData
import com.dranotix.tickets.event_tickets.SelectOrdersDialogView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TransferSellOrderHandler
import com.dranotix.tickets.util.CommonUtils

class TransferSellOrderButtonsModule(
    val context: Context,
    private val fragmentManager: FragmentManager,
    val eventId: String,
    private val orders: List<OrderData>?,
    val transferSellOrderHandler: TransferSellOrderHandler,
    val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private vararg val buttonStates: ButtonsState?
) {

    data class ButtonsState(val buttonType: ButtonType, val visibilityType: VisibilityType) {
        enum class ButtonType { TRANSFER, SELL, ORDER }
        enum class VisibilityType { VISIBLE, DISABLED, HIDDEN }
    }

    fun build(): ModuleBase {
        val module = ModuleBase(context)
        setButton(module, ButtonsState.ButtonType.TRANSFER, R.string.tickets_send_tickets) {
            intentActivityResultLauncher.launch(transferSellOrderHandler.transfer(context, eventId, it))
        }
        setButton(module, ButtonsState.ButtonType.SELL, R.string.tickets_sell_tickets) {
            intentActivityResultLauncher.launch(transferSellOrderHandler.sell(context, eventId, it))
        }
        setButton(module, ButtonsState.ButtonType.ORDER, R.string.tickets_view_order) {
            GetOrdersClickListenerLaunchAction(this, it).invoke()
        }
        return module
    }

    private fun setButton(module: ModuleBase, type: ButtonsState.ButtonType, textId: Int, open: (String) -> Unit) {
        val visibility = buttonStates.lastOrNull { it?.buttonType == type }?.visibilityType
            ?: ButtonsState.VisibilityType.VISIBLE
        val text = if (visibility == ButtonsState.VisibilityType.HIDDEN) null else context.getString(textId)
        val action = SetModuleLeftListenerDeviceCheck(this, GetOrdersClickListenerOrderIdCallback(open))
        val listener: (ModuleBase.ExtraData) -> Unit = { chooseOrder(action) }
        when (type) {
            ButtonsState.ButtonType.TRANSFER -> {
                module.setLeftButtonText(text)
                module.setLeftClickListenerWithOrderSelector(listener)
            }
            ButtonsState.ButtonType.SELL -> {
                module.setMiddleButtonText(text)
                module.setMiddleClickListenerWithOrderSelector(listener)
            }
            ButtonsState.ButtonType.ORDER -> {
                module.setRightButtonText(text)
                module.setRightClickListenerWithOrderSelector(listener)
            }
        }
        if (visibility == ButtonsState.VisibilityType.DISABLED) {
            val button = when (type) {
                ButtonsState.ButtonType.TRANSFER -> R.id.tickets_module_left_button
                ButtonsState.ButtonType.SELL -> R.id.tickets_module_middle_button
                ButtonsState.ButtonType.ORDER -> R.id.tickets_module_right_button
            }
            CommonUtils.setDisabled(module.findViewById<View>(button))
        }
    }

    /** One order (or none) goes straight on; more orders are offered in the order picker. */
    private fun chooseOrder(action: (String) -> Unit) {
        val orders = orders.orEmpty()
        if (orders.size > 1) {
            SelectOrdersDialogView.newInstance(context, orders).apply {
                show(this@TransferSellOrderButtonsModule.fragmentManager, "SelectOrdersDialogView")
            }.setListener(ShowOrdersDialogListener(action))
        } else {
            val single = orders.firstOrNull()
            if (single != null) ShowOrdersDialogListener(action).select(single) else action("")
        }
    }
}

/**
 * When invoked with no arguments, this launches the module's order flow for one fixed encoded
 * order id.
 */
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

/**
 * Wraps a string callback so that each encoded order id is passed on unchanged.
 */
internal class GetOrdersClickListenerOrderIdCallback(private val action: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(encodedOrderId: String) {
        action.invoke(encodedOrderId)
    }
}

/**
 * Passes an encoded order id through isDeviceConnected, handing it a deferred call of the given
 * action.
 */
internal class SetModuleLeftListenerDeviceCheck(
    private val module: TransferSellOrderButtonsModule,
    private val action: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(encodedOrderId: String) {
        // The id is bound into the callback so that the check can run it without arguments.
        module.context.isDeviceConnected(SetModuleLeftListenerDeviceCheckAction(action, encodedOrderId))
    }
}

/**
 * Binds an encoded order id to a string action, giving the no-argument callback that
 * isDeviceConnected takes.
 */
internal class SetModuleLeftListenerDeviceCheckAction(
    private val action: (String) -> Unit,
    private val encodedOrderId: String
) : () -> Unit {
    override fun invoke() {
        action.invoke(encodedOrderId)
    }
}

/**
 * Turns a dialog order selection into a single encoded order id string and passes it to the given
 * action.
 */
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
