/*
 * Gson model of one news post as the server sends it. RestClient.getNews and getNewsById copy its
 * fields into News, NewsImage, SportItem and NewsCategory objects.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import digital.wmt.mobile.android.clemsontigers.data.NewsCategory
import digital.wmt.mobile.android.clemsontigers.data.SportItem

class NewsGson {
    var id: Long? = null
    var date: String? = null
    var date_gmt: String? = null
    var date_formatted: String? = null
    var title: String? = null
    var excerpt: String? = null
    var permalink: String? = null
    var post_format: String? = null
    /**
     * RestClient parses ImageGson through NulledArrayDeserializer, so an array sent here arrives
     * as null.
     */
    var image: ImageGson? = null
    var categories: Array<NewsCategory>? = null
    var sport_categories: Array<SportItem>? = null
    var video: NewsVideoDataGson? = null
}
