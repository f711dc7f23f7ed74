/*
 * Builds the secure-tickets URLs: one GET for the tickets of all listed events (the prefetch), the
 * same GET narrowed to the entries a previous answer reported as failed, and the GET for one
 * event's tickets. Ids go out as repeated array parameters (eventIds[], orderIds[], tapEventIds[],
 * tapOrderIds[]), always with whether the device can do NFC entry.
 */
package com.dranotix.tickets.eventlist

import android.net.Uri
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object GetTicketsUrlBuilder {

    private const val ALL_TICKETS_FILE = ".json"
    private const val PARAM_BARCODE_V2 = "barcodeV2"

    private fun ticketsUrl(eventId: String? = null): Uri.Builder {
        val path = TmxGlobalConstants.TMX_EVENTTICKET_URL_PATH +
            (eventId?.let { "/" + Uri.encode(it) } ?: "") + ALL_TICKETS_FILE
        return Uri.parse(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + path).buildUpon()
    }

    private fun Uri.Builder.addCapabilities(barcodeV2Enabled: Boolean, nfcSupported: Boolean): Uri.Builder {
        if (barcodeV2Enabled) appendQueryParameter(PARAM_BARCODE_V2, "true")
        return appendQueryParameter(TmxConstants.Events.TICKETS_URL_PARAM_NFC_CAPABLE_DEVICE, nfcSupported.toString())
    }

    private fun Uri.Builder.addOrders(orders: List<TmxEventListResponseBody.HostOrder>?, onlyOrderId: String? = null): Uri.Builder {
        orders.orEmpty()
            .filter { onlyOrderId == null || it.mOrderId == onlyOrderId || it.mLegacyOrderId == onlyOrderId }
            .forEach { order ->
                order.mOrderId?.let { appendQueryParameter(TmxConstants.Events.TICKETS_URL_PARAM_ORDER_IDS, it) }
                order.mLegacyOrderId?.let { appendQueryParameter(TmxConstants.Events.TICKETS_URL_PARAM_TAPORDER_IDS, it) }
            }
        return this
    }

    /**
     * The tickets of every event in [events] in one request: each event's id, its host orders and,
     * for a series child, its tap event id.
     */
    @JvmStatic
    fun buildGetAllTicketsUrl(
        events: List<TmxEventListResponseBody.TmEvent>?,
        barcodeV2Enabled: Boolean,
        nfcSupported: Boolean
    ): String {
        val builder = ticketsUrl()
        events.orEmpty().forEach { event ->
            event.mEventId?.let { builder.appendQueryParameter(TmxConstants.Events.TICKETS_URL_PARAM_EVENT_IDS, it) }
            if (event.isSeriesChild) {
                event.tapEventId?.takeIf { it.isNotBlank() }
                    ?.let { builder.appendQueryParameter(TmxConstants.Events.TICKETS_URL_TAP_EVENT_IDS, it) }
            }
            builder.addOrders(event.mHostOrders)
        }
        return builder.addCapabilities(barcodeV2Enabled, nfcSupported).build().toString()
    }

    /** How many of the failed entries name an event or order that can be asked for again. */
    @JvmStatic
    fun countRepeatEntry(failed: List<TmxEventTicketsResponseBody.FailedTicket>?): Int =
        failed.orEmpty().count { !it.mEventId.isNullOrEmpty() || !it.mOrderId.isNullOrEmpty() }

    /**
     * The all-tickets request for the failed entries only; an empty string when none of them can be
     * asked for again.
     */
    @JvmStatic
    fun buildGetAllTicketsUrlAndRequestOnlyFailedTickets(
        failed: List<TmxEventTicketsResponseBody.FailedTicket>?,
        barcodeV2Enabled: Boolean,
        nfcSupported: Boolean
    ): String {
        if (countRepeatEntry(failed) == 0) return ""
        val builder = ticketsUrl()
        failed.orEmpty().forEach { entry ->
            entry.mEventId?.takeIf { it.isNotEmpty() }
                ?.let { builder.appendQueryParameter(TmxConstants.Events.TICKETS_URL_PARAM_EVENT_IDS, it) }
            entry.mOrderId?.takeIf { it.isNotEmpty() }
                ?.let { builder.appendQueryParameter(TmxConstants.Events.TICKETS_URL_PARAM_ORDER_IDS, it) }
        }
        return builder.addCapabilities(barcodeV2Enabled, nfcSupported).build().toString()
    }

    /**
     * The tickets of one event: host events by their host id with their orders (only [orderId]'s
     * when given), other sources by [eventId]. A series child also sends its tap event id. The
     * base URL already follows [hostEnvironment] (TmxGlobalConstants.setEnvironment), so it adds
     * nothing to the request.
     */
    @JvmStatic
    fun buildCompleteEventTicketsUrl(
        eventSource: EventSource?,
        hostEventId: String?,
        hostOrders: List<TmxEventListResponseBody.HostOrder>?,
        tapEventId: String?,
        isSeriesChild: Boolean,
        orderId: String?,
        eventId: String?,
        barcodeV2Enabled: Boolean,
        nfcSupported: Boolean,
        hostEnvironment: TicketsSDKSingleton.HostEnvironment?
    ): String {
        val isHost = eventSource == EventSource.HOST
        val id = (if (isHost) hostEventId else eventId) ?: eventId ?: hostEventId
        val builder = ticketsUrl(id)
        if (isSeriesChild) {
            tapEventId?.takeIf { it.isNotBlank() }
                ?.let { builder.appendQueryParameter(TmxConstants.Events.TICKETS_URL_TAP_EVENT_IDS, it) }
        }
        if (isHost) builder.addOrders(hostOrders, orderId)
        return builder.addCapabilities(barcodeV2Enabled, nfcSupported).build().toString()
    }
}
