/*
 * Connects a CancelTransferView to a CancelTransferModel: it records cancel analytics, then
 * forwards the cancel to the model using the view's context. The model and analytics exist only if
 * the view had a context at construction. onDestroy drops the view and the listener, and after
 * that cancelTransfer sends nothing.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle

import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource

internal class CancelTransferPresenter {
    var view: CancelTransferView?
    private var model: CancelTransferModel?
    private val transferredTicketsCount: Int?
    private val analyticsApi: AnalyticsApi?

    constructor(view: CancelTransferView?, args: Bundle?) {
        this.view = view
        this.model = view?.context?.let { CancelTransferModel(it) }
        // Bundle.getInt returns 0 when the key is absent, so this is null only when args is null.
        this.transferredTicketsCount = args?.getInt("transfer_quantity")
        this.analyticsApi = view?.context?.let { TmxProxyAnalyticsApi.getInstance(it) }
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        model?.setListener(listener)
    }

    fun cancelTransfer(
        transferId: String?,
        orderId: String?,
        source: EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ) {
        view?.sendTransferCancelAnalyticEvent()
        transferredTicketsCount?.let { quantity ->
            analyticsApi?.trackTransferCancel(quantity)
        }

        val context = view?.context
        if (context != null) {
            // This is set first because the model reads eventSource for the forced-web check and
            // to tag the response.
            model?.eventSource = source
            model?.cancelTransfer(
                context,
                transferId,
                orderId,
                source,
                streamingEvent,
                eventId,
                eventCode,
                encodedOrderId
            )
        }
    }

    fun clearState() {
        model?.clearState()
        model = null
    }

    fun onDestroy() {
        view = null
        setListener(null)
    }
}
