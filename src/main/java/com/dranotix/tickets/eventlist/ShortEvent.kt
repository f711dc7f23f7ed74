/*
 * Reduces a TmEvent to the identifiers used to refer to it, computed once at construction.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ShortEvent(val event: TmxEventListResponseBody.TmEvent) {
    val source: EventSource? = event.source
    /**
     * Host source uses hostEventId, Archtics or Microflex use archticsEventId, anything else gives
     * null.
     */
    val eventId: String? = when (source) {
        EventSource.HOST -> event.hostEventId
        EventSource.ARCHTICS, EventSource.MICROFLEX -> event.archticsEventId
        else -> null
    }
    val isChild: Boolean = event.isSeriesChild
    /**
     * Set only for series children.
     */
    val tapEventId: String? = when (isChild) {
        true -> event.tapEventId
        false -> null
    }
    val hostOrders: List<TmxEventListResponseBody.HostOrder>? = event.hostOrders
    val memberIdFilter: String = event.memberIdFilter
}
