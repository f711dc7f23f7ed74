/*
 * Builds a subtitle from a date pattern held in a string resource and an optional venue name.
 * formatDate renders either a plain date or a zoned date-time. toString logs any failure and still
 * returns text.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import android.content.Context
import androidx.annotation.StringRes
import com.dranotix.retail.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

data class SubtitleDate(
    @StringRes val dateFormatId: Int,
    val startDateTime: LocalDateTime?,
    val startDate: LocalDate?,
    val zoneIdString: String?,
    val venueName: String?,
    val localStartTime: String?
) {
    fun toString(context: Context): String {
        val dateFormatter = DateTimeFormatter.ofPattern(context.getString(dateFormatId))

        // Falls back to the bare venue name when the date cannot be formatted
        var displayDateTime: String? = venueName?.let {
            try {
                context.getString(R.string.tm_purchase_subtitle, formatDate(dateFormatter), it)
            } catch (e: Exception) {
                Timber.e(e.toString())
                it
            }
        }

        // This point is reached only when venueName is null, and a formatting error here yields an
        // empty string.
        if (displayDateTime == null) {
            displayDateTime = try {
                formatDate(dateFormatter)
            } catch (e: Exception) {
                Timber.e(e.toString())
                ""
            }
        }

        return displayDateTime
    }

    fun formatDate(dateFormatter: DateTimeFormatter): String {
        // ZoneId.of runs first even on the date-only path, so a null or invalid zoneIdString
        // throws on both paths.
        val zoneId = ZoneId.of(zoneIdString)
        val date = if (localStartTime.isNullOrEmpty()) {
            startDate?.format(dateFormatter) ?: ""
        } else {
            // localStartTime is parsed as an ISO time, such as 19:30, and combined with the date
            // part of startDateTime.
            val time = LocalTime.parse(localStartTime)
            ZonedDateTime.of(startDateTime?.toLocalDate(), time, zoneId).format(dateFormatter)
        }
        return date
    }
}
