/*
 * Pairs a news item with its optional sport name; positionInAdapter defaults to -1.
 */
package digital.wmt.mobile.android.clemsontigers.data

data class SportNews(
        val news: News,
        val sportName: String?,
        var positionInAdapter: Int = -1
)
