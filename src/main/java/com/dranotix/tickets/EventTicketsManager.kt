/*
 * Fetches the tickets of one order of a host event and reports them through a listener.
 * getOrderTickets stores the listener, builds a GET request and queues it; the request's URL comes
 * from the event's host ids and orders plus config and NFC flags. A response goes to
 * processTicketsFromServer, which converts each ticket and calls the success callback, while a
 * failure goes to processError. Every request this instance creates shares the same listener and
 * host token.
 */
package com.dranotix.tickets

import android.content.Context
import android.text.TextUtils

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.GetTicketsUrlBuilder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.convertToPSDKEventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils

class EventTicketsManager(val mContext: Context) {
    /**
     * Only one listener is held, and a second getOrderTickets call replaces it, so responses to
     * earlier requests reach the newest listener.
     */
    private lateinit var eventTicketsListener: EventTicketsListener
    /**
     * The token is read once at construction, so this instance does not see a token obtained
     * later.
     */
    private val mHostAccessToken: String = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST)
    private val mRequestQueue: TmxNetworkRequestQueue = TmxNetworkRequestQueue.getInstance(mContext)

    fun getOrderTickets(mEventInfo: TmEvent, orderId: String, eventTicketsListener: EventTicketsListener) {
        this.eventTicketsListener = eventTicketsListener
        val request =
                createEventTicketsRequest(mEventInfo, orderId)
        mRequestQueue.addNewRequest(request)
    }
    private fun createEventTicketsRequest(mEventInfo: TmEvent, orderId: String): TmxNetworkRequest {
        val eventSource = EventSource.HOST
        val mHostEventId = mEventInfo.mHostEventId
        val mHostOrders = mEventInfo.mHostOrders
        val tapEventId = mEventInfo.tapEventId

        val url = GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(eventSource,
                mHostEventId,
                mHostOrders,
                tapEventId,
                mEventInfo.isSeriesChild,
                orderId,
                null,
                ConfigManager.getInstance(mContext).mBarcodeV2Enabled,
                isNfcSupported(mContext),
                ConfigManager.getInstance(mContext).hostEnvironment)

        // The orderId is captured so both callbacks know which order they answer.
        val listener = Response.Listener<String> { jsonStr -> processTicketsFromServer(jsonStr, orderId) }
        val errorListener = Response.ErrorListener { volleyError -> processError(volleyError, orderId) }

        val request = object : TmxNetworkRequest(mContext, Request.Method.GET, url, "", listener, errorListener) {

            override fun getHeaders(): MutableMap<String, String> {
                // The parent's headers are copied into a mutable map before the host headers are
                // added.
                val headers = super.getHeaders().toMutableMap() ?: HashMap()
                // With no host token, neither token header is sent.
                if (!TextUtils.isEmpty(mHostAccessToken)) {
                    headers["Access-Token-Host"] = mHostAccessToken
                    // The bearer header is only sent outside the test environment
                    if (TmxGlobalConstants.environment != TicketsSDKSingleton.SDKEnvironment.TEST) {
                        headers["Authorization"] = String.format("Bearer %s", mHostAccessToken)
                    }
                }
                return headers
            }
        }

        // Host handling is switched on only when a host token exists, matching the header logic
        // above.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken))
        request.setTag(RequestTag.GET_EVENT_ORDER)
        return request
    }

    private fun processTicketsFromServer(jsonStr: String, orderId: String) {
        // An empty body ends processing without calling either listener method. A body that fails
        // to parse or has no tickets list ends the same way.
        if (TextUtils.isEmpty(jsonStr)) {
            return
        }

        val tmxTickets = ArrayList<TmxEventTicketsResponseBody.EventTicket>()
        val response = TmxEventTicketsResponseBody.fromJson(jsonStr)
        response?.let {
            // When the response reports a rotating entry ticket, the secure entry clock is synced
            // before the tickets are delivered.
            if (it.hasRotatingEntryTicket()) {
                CommonUtils.getSecureEntryClock(mContext).syncTime()
            }

            it.tickets?.let {
                for (ticket in it) {
                    val eventTicket = convertToPSDKEventTicket(ticket)
                    tmxTickets.add(eventTicket)
                }

                // An empty tickets list still reaches the listener, as a success with an empty
                // list.
                eventTicketsListener.onEventTicketsSuccess(tmxTickets)

            }
        }
    }

    private fun processError(volleyError: VolleyError, orderId: String) {
        // Only the error message is passed on; the orderId is not used.
        eventTicketsListener.onEventTicketsFailure(volleyError.message)
    }
}
