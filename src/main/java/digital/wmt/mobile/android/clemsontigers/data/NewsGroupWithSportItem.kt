package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Query result holding one news row and the sport items whose sportId equals one of its category
 * ids in news_category. It also carries an unannotated count, which the query must return.
 */
data class NewsGroupWithSportItem (
    @Embedded val news: News,
    @Relation(
        parentColumn = "newsId",
        entityColumn = "sportId",
        associateBy = Junction(
            NewsCategoryCrossRef::class,
            parentColumn = "newsId",
            entityColumn = "newsCategoryId",
        )
    )
    val category: List<SportItem>?,
    val count: Int
)
