/*
 * Saves and loads a list of event tickets in a local file through TmxListDataStorage, and builds
 * the file name used as its key. Callers pass a name from buildTicketsFilename to both
 * storeTicketList and retrieveTicketList, so the same ids must be used to reach the same file.
 * Missing inputs never throw: storing returns false and loading returns an empty list.
 */
package com.dranotix.tickets.util

import android.content.Context

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.ShortEvent

import java.util.Locale

object PresenceSdkFileUtils {
    @JvmStatic
    fun storeTicketList(context: Context?, ticketList: List<EventTicket>?, fileName: String?): Boolean {
        return if (context != null && !fileName.isNullOrEmpty() && ticketList != null) {
            TmxListDataStorage(context, EventTicket::class.java).storeLatestDataToLocalFile(
                ticketList,
                fileName
            )
        } else {
            false
        }
    }

    @JvmStatic
    fun retrieveTicketList(context: Context?, fileName: String?): List<EventTicket> {
        return if (context != null && !fileName.isNullOrEmpty()) {
            // A null read from storage also becomes an empty list.
            TmxListDataStorage(context, EventTicket::class.java).getLatestKnownDataFromLocalFile(fileName) ?: emptyList()
        } else emptyList()
    }

    @JvmStatic
    fun buildTicketsFilename(eventInfo: ShortEvent?, orderId: String?, memberId: String?): String {
        // Dots in the member id become dashes; host events use the fixed prefix host instead.
        val userId: String? = when (eventInfo?.source) {
            null,
            EventSource.ARCHTICS,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> memberId?.replace(".", "-")

            EventSource.HOST -> "host"
        }
        val eventId: String? = eventInfo?.eventId
        val order: String? = orderId?.replace("/", "-")
        // Only a child event with a tap event id gets the extra part. For example, member a.b,
        // event E1, order 1/2 and tap T9 give a-b_E1_1-2_-T9.ser.
        val tapId: String? = if (eventInfo?.isChild == true && !eventInfo.tapEventId.isNullOrEmpty()) {
            "-" + eventInfo.tapEventId
        } else {
            ""
        }

        // Null parts print as the word null, so the name is never empty.
        return String.format(Locale.getDefault(), "%s_%s_%s_%s%s", userId, eventId, order, tapId, ".ser")
    }

    @JvmStatic
    fun buildTicketsFilename(eventId: String?, orderId: String?, memberId: String?): String {
        // Same pattern with an empty tap part, so for non-child events it matches the other
        // overload.
        return String.format(
            Locale.getDefault(),
            "%s_%s_%s_%s%s",
            memberId?.replace(".", "-"),
            eventId,
            orderId?.replace("/", "-"),
            "",
            ".ser"
        )
    }
}
