/*
 * Room entity for the mobile_links table keyed by id; event_id is stored in a column named
 * objectId.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mobile_links")
data class MobileLink(@PrimaryKey var id:Long, @ColumnInfo(name = "objectId") var event_id:Long? = null, var title:String? = null, var link:String? = null, var type:String? = null, var icon:String? = null)
