/*
 * Builds intents that open web pages to transfer tickets, sell tickets or view an order's details.
 * Each intent goes through TransferSellOrdersWebView with the cookie URL, the fixed tag "SOTC",
 * the event id and the event source. Every URL joins the host URL, an action path, the event id
 * and the encoded order id, then appends the same mobile query string.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.LocaleHelper

class TicketsTransferSellOrderHandler(
    private val hostUrl: String,
    private val cookieUrl: String,
    private val eventSource: EventSource
) : TransferSellOrderHandler{

    override fun transfer(context: Context, eventId: String, encodedOrderId: String?): Intent  {
        // A null encodedOrderId is interpolated as the literal text "null" in the path.
        val transferUrl = "$hostUrl/user/events/details/transfer/$eventId/$encodedOrderId${getMobileParameters(context)}"

        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            transferUrl,
            "SOTC",
            eventId,
            eventSource
        )
    }

    override fun sell(context: Context, eventId: String, encodedOrderId: String?): Intent {
        val sellUrl = "$hostUrl/user/events/sell/$eventId/$encodedOrderId${getMobileParameters(context)}"

        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, sellUrl, "SOTC",
            eventId, eventSource)
    }

    override fun order(context: Context, eventId: String, encodedOrderId: String?): Intent {
        val orderDetailsUrl = "$hostUrl/user/events/upcoming/details/$eventId/$encodedOrderId${getMobileParameters(context)}"

        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            orderDetailsUrl,
            "SOTC",
            eventId,
            eventSource
        )
    }

    /**
     * The fixed flags mark the page as opened from the Android app with all consent categories and
     * vendors. The language parameter is appended last and is whatever
     * LocaleHelper.getLocaleForWeb returns for the context.
     */
    private fun getMobileParameters(context: Context) = "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=" + LocaleHelper.getLocaleForWeb(context)

}
