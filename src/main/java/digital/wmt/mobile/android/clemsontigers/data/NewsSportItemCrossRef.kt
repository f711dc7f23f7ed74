package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity

/**
 * Links one news id to one sport id; the composite key stops duplicate pairs.
 */
@Entity(tableName = "news_sport", primaryKeys = ["newsId", "sportId"])
data class NewsSportItemCrossRef(
        val newsId: Long,
        val sportId: Long
)
