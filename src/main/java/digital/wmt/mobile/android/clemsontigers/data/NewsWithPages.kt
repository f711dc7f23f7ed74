/*
 * Pairs a news item with its optional current page and total page count.
 */
package digital.wmt.mobile.android.clemsontigers.data

data class NewsWithPages(
        val news: News,
        val page: Long?,
        val totalPages: Long?,
)
