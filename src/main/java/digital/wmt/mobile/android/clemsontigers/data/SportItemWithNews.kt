/*
 * Pairs a sport with its news list and count so it can be shown as a home item.
 */
package digital.wmt.mobile.android.clemsontigers.data

import digital.wmt.mobile.android.clemsontigers.home.HomeItem

data class SportItemWithNews(
        // Renamed getter so it doesn't clash with HomeItem.getSportItem()
        @get:JvmName("getSportItem_2")
        val sportItem: SportItem,
        val news: List<News>?,
        val count: Int
) : HomeItem {
    /**
     * Returns itself, and the other three HomeItem accessors return null, so the non-null accessor
     * marks this item as a sport entry.
     */
    override fun getSportItem(): SportItemWithNews? {
        return this
    }

    override fun getEvent(): EventWithCategory? {
        return null
    }

    override fun getAd(): AdStub? {
        return null
    }

    override fun getTopEventsHeader(): HeaderStub? {
        return null
    }
}
