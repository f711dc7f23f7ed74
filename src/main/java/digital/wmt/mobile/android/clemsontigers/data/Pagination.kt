/*
 * Room table of paging progress.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity

/**
 * The composite key allows one row per query type and object id.
 */
@Entity(tableName = "pagination", primaryKeys = ["query_type", "object_id"])
data class Pagination(
        var query_type: String,
        var object_id: Long,
        var page: Long,
        var totalPages: Long
)
