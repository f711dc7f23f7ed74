package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity

/**
 * Links one news id to one feed item, which is keyed by its link; the composite key stops
 * duplicate pairs.
 */
@Entity(tableName = "news_feed", primaryKeys = ["newsId", "feedLink"])
data class NewsFeedItemCrossRef(
    val newsId: Long,
    val feedLink: String
)
