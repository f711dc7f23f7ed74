/*
 * Wraps an event with header and ad-footer flags, both false unless set.
 */
package digital.wmt.mobile.android.clemsontigers.schedule

import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory

data class SportEventWithDateHeader(
        val event: EventWithCategory,
        val hasHeader: Boolean = false,
        val hasAdFooter: Boolean  = false
)
