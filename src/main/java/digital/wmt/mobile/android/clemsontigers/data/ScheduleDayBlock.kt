/*
 * Pairs a calendar date with the paged sport events listed for that day.
 */
package digital.wmt.mobile.android.clemsontigers.data

import org.threeten.bp.LocalDate

data class ScheduleDayBlock(
        val date: LocalDate,
        val events: ArrayList<PagedEventSport>
)
