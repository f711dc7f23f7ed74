/*
 * Result of EventsManager.getEvents: the member's events, or the error text.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

interface EventsListener {
    fun onEventsSuccess(events: List<TmxEventListResponseBody.TmEvent>)
    fun onEventsFailure(error: String?)
}
