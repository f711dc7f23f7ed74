/*
 * Glue between the assign flows (newarchitecture) and the tickets screens.
 */
package com.dranotix.tickets.assign

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * The assign backend's event date (ISO date-time, with a trailing Z or offset when it is UTC) as
 * the tickets model's EventDate, so DateUtil formats it like any event date.
 */
fun String.mapToTmxEventDate(): TmxEventListResponseBody.EventDate =
    TmxEventListResponseBody.EventDate().also {
        val isUtc = endsWith("Z") || Regex("[+-]\\d{2}:?\\d{2}$").containsMatchIn(this)
        if (isUtc) it.mDateTimeUtc = this else it.mDateTime = this
        it.mDate = substringBefore('T')
        it.mTime = substringAfter('T', "").takeIf { t -> t.isNotEmpty() }
    }
