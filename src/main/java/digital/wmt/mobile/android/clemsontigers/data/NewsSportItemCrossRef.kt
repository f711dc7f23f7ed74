package digital.wmt.mobile.android.clemsontigers.data

/**
 * Links one news id to one sport id; nothing here stops duplicate pairs.
 */
data class NewsSportItemCrossRef(
        val newsId: Long,
        val sportId: Long
)
