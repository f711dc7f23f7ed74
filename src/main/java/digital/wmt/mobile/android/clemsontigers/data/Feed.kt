package digital.wmt.mobile.android.clemsontigers.data

import digital.wmt.mobile.android.clemsontigers.rest.SocialAccount
import org.threeten.bp.LocalDateTime

/**
 * Only link is required; every other field defaults to null, so callers may fill it partially.
 */
data class Feed (
    var link: String,
    var type: String? = null,
    var title: String? = null,
    var image_link: String? = null,
    var published_by: SocialAccount? = null,
    var published_at: LocalDateTime? = null
)
