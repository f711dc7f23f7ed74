/*
 * The bridge the More Ticket Actions web pages call (window.Android / window.android): closing the
 * page, closing it with a deeplink to jump to, transferring chosen tickets by SMS and sending a
 * text message. Each call becomes a MoreTicketActionsEvent dispatched on the activity's scope,
 * since the page calls in on the WebView's bridge thread.
 */
package com.dranotix.tickets.moreticketactions

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

class MoreTicketActionsJSInterface(private val activity: AppCompatActivity) {

    /** A text message the page asks the app to send: recipient number and body. */
    data class SmsData(
        val phoneNumber: String,
        val message: String
    )

    @JavascriptInterface
    fun close() = dispatch(MoreTicketActionsEvent.OnCancelTransferSelected)

    @JavascriptInterface
    fun closeWithDeeplink(deeplink: String) =
        dispatch(MoreTicketActionsEvent.OnCloseWithDeeplinkSelected(deeplink))

    /**
     * [ticketIds] is a JSON array of ticket ids, such as ["t1","t2"], or the ids separated by
     * commas.
     */
    @JavascriptInterface
    fun transferViaSMS(ticketIds: String) =
        dispatch(MoreTicketActionsEvent.OnSMSTransferSelected(parseIds(ticketIds)))

    @JavascriptInterface
    fun sendSMS(phoneNumber: String, message: String) =
        dispatch(MoreTicketActionsEvent.OnSentSMSSelected(SmsData(phoneNumber, message)))

    private fun dispatch(event: MoreTicketActionsEvent) {
        activity.lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(event)
        }
    }

    private fun parseIds(ticketIds: String): List<String> = try {
        val array = JSONArray(ticketIds)
        (0 until array.length()).map { array.getString(it) }
    } catch (e: JSONException) {
        ticketIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    }
}
