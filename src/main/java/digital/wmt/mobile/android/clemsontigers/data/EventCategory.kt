package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Category of an event, keyed by its server id.
 */
@Entity(tableName = "event_categories")
data class EventCategory(
    @PrimaryKey @ColumnInfo(name = "eventCategoryId")
    var id: Long,
    var slug: String?,
    var name: String?
)
