/*
 * The toolbar subtitle kinds of an event: fixed texts for a date to be announced and for events on
 * several dates, and the date patterns (string resources) for timed-entry and ordinary events.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import androidx.annotation.StringRes
import com.dranotix.retail.R

enum class SubtitleText(@StringRes val id: Int) {
    TBA(R.string.tm_subtitle_tba),
    MULTIPLE_DATES(R.string.tm_subtitle_multiple_dates),
    TIMED_ENTRY(R.string.tm_subtitle_timed_entry),
    DEFAULT_DATE(R.string.tm_subtitle_default_date)
}
