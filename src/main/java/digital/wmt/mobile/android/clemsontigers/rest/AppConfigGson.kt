/*
 * Models the response of the config endpoint. It holds scalar settings next to nested sections for
 * images, the menu, server time, advertisement, location topics and sports. Each nested section
 * stays null when the payload has no such key.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import digital.wmt.mobile.android.clemsontigers.data.AppMenuItem
import digital.wmt.mobile.android.clemsontigers.data.SportItem

class AppConfigGson {
    var base_url: String? = null
    /**
     * Category and season ids are nullable Longs, so a missing key stays null instead of reading
     * as zero.
     */
    var articles_category: Long? = null
    var mobile_only_articles_category: Long? = null
    var default_topic: String? = null
    /**
     * Stays null when the key is absent, which is not the same as an empty array.
     */
    var supported_custom_pages_types: Array<String>? = null

    var images: AppConfigImages? = null

    var app_menu: Array<AppMenuItem>? = null

    var server_time: ServerTime? = null

    var advertisement: AppConfigAdvertisement? = null

    var locations_topics: Array<LocationTopicGson>? = null

    var sports: Array<SportItem>? = null

    var terms_of_use_url: String? = null
    var privacy_policy_url: String? = null
    var default_season_id: Long? = null
    var app_feedback_url: String? = null
}
