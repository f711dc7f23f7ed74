/*
 * Envelope for a single news post; RestClient.getNewsById reads the post from data.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class NewsItemGson {
    var data: NewsGson? = null
}
