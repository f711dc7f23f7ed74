package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity

/**
 * Remembers an object removed on the server by its type and id; the composite key stores each pair
 * once.
 */
@Entity(tableName = "deleted_items", primaryKeys = ["object_type", "object_id"])
data class DeletedItem(
    val object_type: String,
    val object_id: Long
)
