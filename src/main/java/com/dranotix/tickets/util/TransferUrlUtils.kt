/*
 * Builds request URLs for ticket transfer endpoints by joining the shared base and config
 * constants with a path and a query string. The transfer and MFA transfer URLs get their query
 * from toTransferParams. The cancel and Archtics detail URLs assemble their parameters from plain
 * arguments instead.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource

object TransferUrlUtils {
    @JvmStatic
    fun getTransferUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String {
        return TmxGlobalConstants
                .TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers.json" + ticket.toTransferParams()
    }

    @JvmStatic
    fun getCancelTransferUrl(
        transferId: String,
        orderId: String,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?): String {
        val url = StringBuilder()
        url.append(TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG +
                "/transfers/$transferId" +
                ".json")
        // orderId and streamingEvent are always present. The three optional parameters below are
        // added only when non-null and non-empty, so an eventId of "" is dropped.
        url.append("?orderId=$orderId")
        url.append("&streamingEvent=$streamingEvent")
        if (eventId != null && eventId.isNotEmpty()) {
            url.append("&eventId=$eventId")
        }
        if (eventCode != null && eventCode.isNotEmpty()) {
            url.append("&eventCode=$eventCode")
        }
        if (encodedOrderId != null && encodedOrderId.isNotEmpty()) {
            url.append("&encodedOrderId=$encodedOrderId")
        }
        return url.toString()
    }

    @JvmStatic
    fun getTransferUrlForMfa(ticket: TmxEventTicketsResponseBody.EventTicket): String {
        return TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG + "/mfa" + "/transfers.json" +
                ticket.toTransferParams()
    }

    /**
     * The result starts with "?", so callers append it straight after the path.
     */
    fun TmxEventTicketsResponseBody.EventTicket.toTransferParams(): String {
        val orderId =
            when (source) {
                null ->
                    mEventId

                EventSource.HOST ->
                    mRefOrderId

                EventSource.ARCHTICS,
                EventSource.MICROFLEX,
                EventSource.SPORTXR,
                EventSource.THIRD_PARTY,
                EventSource.THIRD_PARTY_PRIMARY,
                EventSource.THIRD_PARTY_AGENT  ->
                    mEventId
            }
        val url = StringBuilder()
        url.append("?orderId=$orderId")
        url.append("&streamingEvent=$mStreamingEvent")
        // Only null is checked here, so an empty code is still appended. Example: a HOST ticket
        // with mRefOrderId R1, streaming false and no code gives ?orderId=R1&streamingEvent=false.
        if (mEventCode != null) {
            url.append("&eventCode=$mEventCode")
        }
        return url.toString()
    }

    @JvmStatic
    fun createArchticsTransferDetailsUrl(eventId: String): String {
        return TmxGlobalConstants
                .TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers.json?" + "eventId=$eventId"
    }
}
