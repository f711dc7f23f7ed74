/*
 * One season row in the seasons table, keyed by id stored as seasonId; the other fields may be
 * null.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "seasons")
data class SportSeason (
    @PrimaryKey
    @ColumnInfo(name = "seasonId")
    var id: Long,
    var slug: String?,
    var name: String?,
    var sort: Int?
)
