/*
 * Turns a ticket of the secure-tickets answer into the ticket handed to a host app through
 * EventTicketsListener: a detached copy, so the host's changes never reach the tickets the SDK
 * keeps, that names the event it belongs to (refEventId).
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.google.gson.Gson

private val gson = Gson()

fun convertToPSDKEventTicket(ticket: TmxEventTicketsResponseBody.EventTicket): TmxEventTicketsResponseBody.EventTicket =
    gson.fromJson(gson.toJson(ticket), TmxEventTicketsResponseBody.EventTicket::class.java).apply {
        if (refEventId == null) refEventId = mEventId
    }
