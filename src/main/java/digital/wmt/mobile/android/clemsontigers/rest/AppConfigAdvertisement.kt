/*
 * Holds the advertisement section of the app configuration; both block counts stay zero when the
 * payload leaves them out.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class AppConfigAdvertisement {
    var advertisement_url: String? = null
    var google_analytics_code: String? = null
    var event_blocks_count: Int = 0
    var news_blocks_count: Int = 0
}
