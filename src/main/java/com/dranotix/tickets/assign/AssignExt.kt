/*
 * Glue between the assign flows (newarchitecture) and the tickets screens.
 */
package com.dranotix.tickets.assign

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The assign backend's event date (the event's local ISO date-time, which may end in a Z or an
 * offset) as the tickets model's EventDate, so DateUtil formats it like any event date: its local
 * date and time, read and shown in one zone (UTC) so they stay as the backend gives them.
 */
fun String.mapToTmxEventDate(): TmxEventListResponseBody.EventDate =
    TmxEventListResponseBody.EventDate().also {
        it.mDateTime = LocalDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        it.mTimeZone = "UTC"
    }
