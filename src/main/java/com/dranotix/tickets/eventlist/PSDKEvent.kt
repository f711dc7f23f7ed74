/*
 * Holds one event's fields as a plain immutable value: identifiers, name, date, venue, status,
 * type and change status, plus its host orders, all nullable except the series-child flag.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PSDKEvent(
    val tapEventId: String?,
    val mHostOrders: List<TmxEventListResponseBody.HostOrder>?,
    val isSeriesChild: Boolean,
    val mEventName: String?,
    val mEventDate: TmxEventListResponseBody.EventDate?,
    val mEventVenue: String?,
    val mEventVenueDetails: String?,
    val mHostEventId: String?,
    val eventStatus: String?,
    val mVenue: TmxEventListResponseBody.Venue?,
    val mEventTypeName: String?,
    val mChangeStatus: String?,
    val mEventCode: String?
)
