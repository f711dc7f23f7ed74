/*
 * Pairs a list of news items with its Meta; both start null.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class NewsDataGson {
    var meta: Meta? = null
    var data: List<NewsGson>? = null
}
