/*
 * Stores one sport as a Room row in the sports table, with nullable display fields, roster and
 * schedule flags, default season ids and a notification setting.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key column is named sportId rather than id, so queries must use that name. The
 * Boolean flags default to false, except notifications_on, which defaults to true.
 */
@Entity(tableName = "sports")
data class SportItem(
        @PrimaryKey @ColumnInfo(name = "sportId") var id: Long,
        var position: Int? = null,
        var name: String? = null,
        var code: String? = null,
        var url: String? = null,
        var icon_url: String? = null,
        var splash_image_url: String? = null,
        var is_has_roster: Boolean? = false,
        var is_has_schedule: Boolean? = false,
        var default_season_id: Long? = null,
        var is_selected: Boolean? = false,
        var notifications_on: Boolean? = true,
        var stats_link: String? = null,
        var topic: String? = null,
        var default_roster_season_id: Long? = null
){
    /**
     * Compares every field except notifications_on, so two items that differ only in that flag
     * still match. The data-class equals does include notifications_on.
     */
    fun isEqual(other: SportItem): Boolean =
            this.id == other.id &&
                    this.position == other.position &&
                    this.name == other.name &&
                    this.code == other.code &&
                    this.url == other.url &&
                    this.icon_url == other.icon_url &&
                    this.splash_image_url == other.splash_image_url &&
                    this.is_has_roster == other.is_has_roster &&
                    this.is_has_schedule == other.is_has_schedule &&
                    this.default_season_id == other.default_season_id &&
                    this.is_selected == other.is_selected &&
                    this.stats_link == other.stats_link &&
                    this.topic == other.topic &&
                    this.default_roster_season_id == other.default_roster_season_id
}
