/*
 * Room entity for the images_config table. It holds the splash, logo and small-logo images, each
 * as a path and a URL, plus the time the row was last updated.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDateTime

@Entity(tableName = "images_config")
data class ImagesConfig (
    @PrimaryKey val id: Long,
    var splash_image_path: String?,
    var logo_image_path: String?,
    var logo_image_small_path: String?,
    var splash_image_url: String?,
    var logo_image_url: String?,
    var logo_image_small_url: String?,
    var dateUpdated: LocalDateTime
)
