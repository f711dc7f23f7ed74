/*
 * Keeps the ids the Google Wallet sign-in needs when it comes back to the event screen through
 * its deep link: the event's id under the jump-to-event key, and the id of the ticket being saved,
 * in the preferences of the activity behind the context (EventTicketsView reads them back from
 * its own preferences).
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.eventlist.TmxEventListModel

const val PERSISTED_TICKET_ID = "persisted_ticket_id"

fun persistEventId(context: Context, eventInfo: TmxEventListModel.EventInfo?) {
    val eventId = eventInfo?.mEventId ?: return
    val preferences = context.getActivity()?.getPreferences(Context.MODE_PRIVATE) ?: return
    preferences.edit()
        .putString(TmxConstants.Tickets.EXTRA_JUMPTOEVENT_SEARCH_STRING, eventId)
        .apply()
}

fun persistTicketId(context: Context, ticketId: String) {
    val preferences = context.getActivity()?.getPreferences(Context.MODE_PRIVATE) ?: return
    preferences.edit().putString(PERSISTED_TICKET_ID, ticketId).apply()
}
