/*
 * Stores one news item per sport with the page and total page count it came from, keyed by newsId
 * plus sportName.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Embedded
import androidx.room.Entity

@Entity(primaryKeys = ["newsId", "sportName"], tableName = "sportnewswithpage")
data class SportNewsWithPages(
    @Embedded
    val news: News,
    val sportName: String?,
    val page: Long?,
    val totalPages: Long?
)
