/*
 * Sends a cancel-transfer request and passes its outcome to a TmxCancelTransferListener. The
 * presenter sets eventSource first and then calls cancelTransfer. If the config forces web
 * transfers for that source, the listener is told to show the cancel web page and no network call
 * is made. Otherwise a DELETE request is queued with this model as its callback, so onResponse or
 * onError report back later, and onResponse passes along the same eventSource.
 */
package com.dranotix.tickets.transfer

import android.content.Context

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.TransferUrlUtils

internal class CancelTransferModel(
    context: Context,
    private val configManager: ConfigManager = ConfigManager.getInstance(context)
) : TmxNetworkRequestListener {
    /**
     * clearState sets this to null; after that, requests are still built but never queued, so no
     * callback fires.
     */
    var requestQueue: TmxNetworkRequestQueue? = TmxNetworkRequestQueue.getInstance(context)
    var cancelTransferListener: TmxCancelTransferListener? = null
    var eventSource: EventSource? = null

    fun cancelTransfer(
        context: Context,
        transferId: String?,
        orderOrEventId: String?,
        source: EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ) {
        // This checks the stored eventSource field, not the source argument, so eventSource must
        // be set before this call.
        if (eventSource == EventSource.HOST && configManager.isForceHostWebTransfer ||
            eventSource == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer
        ) {
            cancelTransferListener?.showCancelWebPage(eventId, eventSource, true)
        } else {
            // If either id is null or empty, nothing is sent and the listener is never called.
            if (!transferId.isNullOrEmpty() && !orderOrEventId.isNullOrEmpty()) {
                val url = TransferUrlUtils.getCancelTransferUrl(
                    transferId,
                    orderOrEventId,
                    streamingEvent,
                    eventId,
                    eventCode,
                    if (source == EventSource.HOST) encodedOrderId else null
                )
                val request = CancelTransferNetworkRequest(url, "", this, context)
                request.enableHostRequest(source == EventSource.HOST)
                request.enableArchticsRequest(source == EventSource.ARCHTICS)
                request.enableMfxRequest(source == EventSource.MICROFLEX)
                request.setTag(RequestTag.CANCEL_TRANSFER)
                requestQueue?.addNewRequest(request)
            }
        }
    }

    override fun onError(statusCode: Int, error: String?) {
        cancelTransferListener?.onTransferCancelError(statusCode, error)
    }

    override fun onResponse(response: String?) {
        val data = TmxCancelTransferResponseBody.fromJson(response)
        cancelTransferListener?.onTransferCancelResponse(data, eventSource)
    }

    fun clearState() {
        requestQueue = null
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        cancelTransferListener = listener
    }
}
