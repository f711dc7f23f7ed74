/*
 * Reads the invite details answer (GET member/invites/{inviteId}/events/{eventId}.json) and turns
 * it into the data model: the image URL, the venue name and the event date formatted for this
 * device's locale (context), the rest as sent.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context
import com.google.gson.Gson
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemoteModel
import com.dranotix.tickets.util.DateUtil

internal fun eventDetailsFromJson(json: String): EventDetailsRemoteModel =
    Gson().fromJson(json, EventDetailsRemoteModel::class.java)

internal fun mapToData(remote: EventDetailsRemoteModel, context: Context) = EventDetailsDataModel(
    eventName = remote.name,
    eventImageLink = remote.eventImage?.eventImageUrl,
    streamingEvent = remote.streamingEvent,
    ticketCount = remote.ticketCount,
    transferCount = remote.transferCount,
    transferCompleteCount = remote.transferCompleteCount,
    transferSentCount = remote.transferSentCount,
    resaleCount = remote.resaleCount,
    resaleSoldCount = remote.resaleSoldCount,
    eventDate = DateUtil.getFormattedDate(context, remote.eventDate),
    eventVenue = remote.venue?.venueName,
    tickets = remote.tickets?.toMutableList(),
    date = remote.eventDate
)
