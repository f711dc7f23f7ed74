package digital.wmt.mobile.android.clemsontigers.data

/**
 * Pairs a sport with its news count without carrying the news itself.
 */
data class SportItemWithNewsCount(
        val sportItem: SportItem,
        val newsCount: Int
)
