package digital.wmt.mobile.android.clemsontigers.rest

import androidx.annotation.Keep

/**
 * One social post; published_at is "yyyy-MM-dd HH:mm:ss" in UTC.
 */
@Keep
class FeedItemGson {
    var link: String? = null
    var title: String? = null
    var title_formatted: String? = null
    var image_link: String? = null
    var published_at: String? = null
    var published_by: SocialAccount? = null
}
