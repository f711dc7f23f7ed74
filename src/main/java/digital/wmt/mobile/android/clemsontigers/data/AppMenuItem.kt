package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Menu entry; only link is required, the others default to null, 0 or false.
 */
@Entity(tableName = "menu_items")
data class AppMenuItem(
    @PrimaryKey var link: String,
    var title: String? = null,
    var icon_url: String? = null,
    var position: Int? = 0,
    @ColumnInfo(name = "dirty") var flag: Boolean? = false
)
