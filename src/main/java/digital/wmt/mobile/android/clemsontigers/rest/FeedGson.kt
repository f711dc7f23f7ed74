/*
 * Holds feed items together with the pagination metadata from the feeds endpoint.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import androidx.annotation.Keep

@Keep
class FeedGson {
    var data: List<FeedItemGson>? = null
    var meta: Meta? = null
}
