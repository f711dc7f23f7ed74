/*
 * Room entity for the ads_config table, holding an ads URL, an analytics code and nullable event
 * and news block counts.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ads_config")
data class AdsConfig(
    @PrimaryKey val id: Long,
    var ads_url: String?,
    var google_analytics_code: String?,
    var event_blocks_count: Int?,
    var news_blocks_count: Int?
)
