/*
 * Builds the date-and-venue line for an event. When both exist, the formatted date and the venue
 * are combined through a string resource. With no venue it returns the date alone. When the date
 * formats to null or empty, it returns the venue alone, or an empty string if the venue is null.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.DateUtil

class TmxFakeTicketHelper(
    private val context: Context,
    private val eventInfo: TmxEventListModel.EventInfo
) {

    fun prepareEventDateTimeDescription(): String {
        val utcIsoPattern: TmxEventListResponseBody.EventDate? = eventInfo.mEventDate
        val formattedEventDate = DateUtil.getFormattedDate(context, utcIsoPattern)

        return if (formattedEventDate.isNullOrEmpty().not()) {
            val eventVenue = eventInfo.mEventVenue
            if (eventVenue.isNullOrEmpty().not()) {
                 context.getString(R.string.tickets_event_date_venue, formattedEventDate, eventVenue)
            } else {
                formattedEventDate
            }
        } else {
            eventInfo.mEventVenue ?: ""
        }

    }
}
