/*
 * Pairs a news list and an event list as read-only properties; either list may be null, which
 * differs from empty.
 */
package digital.wmt.mobile.android.clemsontigers.home

import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews

data class NewsAndEvents(
    val news: List<SportItemWithNews>?,
    val events: List<EventWithCategory>?
)
