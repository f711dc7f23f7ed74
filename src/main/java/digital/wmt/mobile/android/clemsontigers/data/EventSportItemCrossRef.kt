/*
 * Room join row that links an event id to a sport item id, stored in column sportItemId. Together
 * the two ids form the composite key, so each pair is stored once.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "sportitemeventcrossref", primaryKeys = ["eventId", "sportItemId"])
data class EventSportItemCrossRef(
        val eventId: Long,
        @ColumnInfo(name = "sportItemId") val sportId: Long
)
