/*
 * Join rows pairing a news id with a category id; the composite key blocks duplicate pairs.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "news_category", primaryKeys = ["newsId", "newsCategoryId"])
data class NewsCategoryCrossRef (
    val newsId: Long,
    @ColumnInfo(index = true)
    val newsCategoryId: Long
)
