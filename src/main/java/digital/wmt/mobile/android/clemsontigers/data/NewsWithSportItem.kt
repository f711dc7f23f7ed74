/*
 * Bundles a news item with its optional sports, categories and paging position.
 */
package digital.wmt.mobile.android.clemsontigers.data

data class NewsWithSportItem(
        val news: News,
        val sportItems: List<SportItem>?,
        val categories: List<NewsCategory>?,
        val page: Long?,
        val totalPages: Long?,
)
