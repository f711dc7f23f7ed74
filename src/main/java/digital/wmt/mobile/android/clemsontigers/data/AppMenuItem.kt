package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Menu entry; the others default to null, 0 or false. Every parameter has a default, so Gson builds
 * it through the no-arg constructor and a parsed item keeps flag (the dirty column) false.
 */
@Entity(tableName = "menu_items")
data class AppMenuItem(
    @PrimaryKey var link: String = "",
    var title: String? = null,
    var icon_url: String? = null,
    var position: Int? = 0,
    @ColumnInfo(name = "dirty") var flag: Boolean? = false
)
