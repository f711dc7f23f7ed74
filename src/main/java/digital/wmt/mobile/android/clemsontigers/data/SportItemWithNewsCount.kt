/*
 * Room query result with the sport's columns flattened in by @Embedded, plus newsCount.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Embedded

data class SportItemWithNewsCount(
        @Embedded val sportItem: SportItem,
        val newsCount: Int
)
