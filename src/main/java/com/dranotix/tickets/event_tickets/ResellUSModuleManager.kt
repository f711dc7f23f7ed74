/*
 * Picks the web page where the user resells tickets for one event and opens it through the
 * activity-result launcher. invoke follows one of three routes. A forced host event opens the
 * order view of the first order holding this event. Resale-eligible orders open a picker dialog,
 * and the chosen order's encoded id builds a sell URL. Otherwise a general orders page or a host
 * sell page opens. Every route ends in launchWebView, paired with the cookie for the same web
 * locale that built basePath.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl

class ResellUSModuleManager(
    private val context: Context,
    private val childFragmentManager: FragmentManager,
    private val orderDataList: List<OrderData>,
    private val configManager: ConfigManager,
    private val locale: String,
    private val eventId: String,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val eventSource: EventSource,
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val forcedHostEvent: Boolean,
) {
    /**
     * A Canada configuration selects the FR web locale and any other selects US; the same value
     * feeds both the host URL and the cookie, so the two always match.
     */
    private val webLocale = if (configManager.isCanada()) WebLocaleType.FR else WebLocaleType.US
    private val actionPath = "/sell"
    private val mobileParameters by lazy {
        "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=$locale"
    }
    /**
     * Built once on first use; the prefix is OTHERS only while isClippersHost holds, and ORDERS
     * otherwise.
     */
    private val basePath by lazy {
        getBaseHostUrl(
            context,
            if (isClippersHost()) {
                WebActionPrefix.OTHERS
            } else {
                WebActionPrefix.ORDERS
            },
            webLocale
        )
    }

    operator fun invoke() {
        val resaleEligibleOrders = filterByResaleEligible(orderDataList)
        when {
            // Checked first, so a forced host event skips the order picker even when eligible
            // orders exist.
            forcedHostEvent -> {
                val url =
                    "$basePath/order/${this.findEncodedOrderId()}/view${mobileParameters}"
                launchWebView(getBaseCookie(webLocale), url)
            }
            resaleEligibleOrders.isNotEmpty() -> {
                // The listener is attached after the dialog is shown; each selection is passed to
                // processResellByOrderId.
                SelectOrdersDialogView.newInstance(context, ArrayList(resaleEligibleOrders)).apply {
                    show(this@ResellUSModuleManager.childFragmentManager, "SelectOrdersDialogView")
                }.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
                    override fun select(orderData: OrderData) {
                        processResellByOrderId(orderData)
                    }
                })
            }
            else -> {
                val url = basePath.let { url ->
                    val tmpEncodedOrderId =
                        tickets.firstOrNull { !it.isVoidedOrder }?.mEncodedOrderId
                    if (isClippersHost()) {
                        tmpEncodedOrderId?.let { "$url/user/order/$it/$eventId$actionPath" } ?: return
                    } else {
                        "$url/orders${mobileParameters}"
                    }
                }
                launchWebView(
                    getBaseCookie(webLocale),
                    url
                )
            }
        }
    }

    private fun processResellByOrderId(orderData: OrderData) {
        // When the order or its encoded id is null, nothing is launched.
        orderData.order?.encodedOrderId?.let { encodedOrderId ->
            val url =
                "$basePath/order/$encodedOrderId"
            launchWebView(
                getBaseCookie(webLocale),
                if (isClippersHost()) {
                    "$basePath/user/order/$encodedOrderId/$eventId$actionPath"
                } else {
                    "$url$actionPath$mobileParameters"
                }
            )
        }
    }

    /**
     * The orders that hold at least one ticket that can still be posted for resale: posting status
     * AVAILABLE and no completed transfer (the pager's isAnyOrderSaleable test, per order).
     */
    private fun filterByResaleEligible(orders: List<OrderData>): List<OrderData> = orders.filter { orderData ->
        orderData.tickets.any {
            it.mPostingStatus.equals("AVAILABLE", true) &&
                    !it.mTransferStatus.equals("TRANSFER COMPLETE", true)
        }
    }

    /**
     * Both conditions must hold: the isClippers configuration and a HOST event source.
     */
    private fun isClippersHost() = configManager.isClippers() && eventSource == EventSource.HOST

    private fun launchWebView(baseUrl: String, url: String) {
        // The result of the opened page comes back through the launcher's registered callback, not
        // through this class.
        intentActivityResultLauncher.launch(
            TransferSellOrdersWebView.openWebWithCookie(
                context,
                baseUrl,
                url,
                "SOTC",
                eventId,
                eventSource
            )
        )
    }

    /**
     * Returns the encoded id of the first order that has any ticket for this eventId, or an empty
     * string when no order matches or the id is null.
     */
    private fun findEncodedOrderId(): String = orderDataList.firstOrNull { orderData ->
        orderData.tickets.any { it.eventId == eventId }
    }?.order?.encodedOrderId ?: ""
}
