/*
 * Room entity for the feeds table, keyed by link, so rows sharing a link are the same feed entry.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import digital.wmt.mobile.android.clemsontigers.rest.SocialAccount
import org.threeten.bp.LocalDateTime

/**
 * The published_by fields are stored as columns prefixed published_by_, separate from this
 * entity's own columns.
 */
@Entity(tableName = "feeds")
data class Feed (
    @PrimaryKey var link: String,
    var type: String? = null,
    var title: String? = null,
    var image_link: String? = null,
    @Embedded(prefix = "published_by_") var published_by: SocialAccount? = null,
    var published_at: LocalDateTime? = null
)
