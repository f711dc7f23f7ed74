/*
 * Holds one sporting event as a row of the sport_events table, with the season flattened into
 * season_-prefixed columns and the broadcasts kept as a raw JSON string. isEqual compares a chosen
 * subset of fields, unlike the generated data-class equals, which compares every constructor
 * property. getBroadcastList parses the stored string again on each call, so a change to
 * broadcasts shows up in the next result.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import digital.wmt.mobile.android.clemsontigers.rest.Broadcast
import org.json.JSONArray
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * The property date is stored in the column event_time, so queries that filter or sort by date
 * must use that column name.
 */
@Entity(tableName = "sport_events")
data class SportEvent(

        @PrimaryKey var id: Long,

        var name: String? = null,

        @ColumnInfo(name = "event_time") var date: LocalDate? = null,

        var time: LocalTime? = null,

        var location: String? = null,

        var status: String? = null,

        var status_short: String? = null,

        var result: String? = null,

        var result_text: String? = null,

        var home_result: String? = null,

        var opponent_result: String? = null,

        var game_state: String? = null,

        var is_upcoming_event: Boolean? = false,

        var is_tba: Boolean? = false,

        var is_conference_event: Boolean? = false,

        var is_exhibition_event: Boolean? = false,

        var result_url: String? = null,

        var note_url: String? = null,

        var tickets_url: String? = null,

        var opponent_team_name: String? = null,

        var opponent_school_name: String? = null,

        var opponent_team_logo: String? = null,

        @Embedded(prefix = "season_") var season: Season? = null,

        var has_stats: Boolean? = false,

        var stats_url: String? = null,

        var notification_on: Boolean? = false,

        var broadcasts: String? = null,

        var hasAudioLink: Boolean? = false,
        var hasVideoLink: Boolean? = false,
        var hasStatsLink: Boolean? = false,

        var streaming_audio_url: String? = null

) {
    /**
     * A null season counts as id 0 and name "", so a null season matches a Season whose id is 0
     * and whose name is empty.
     */
    fun isEqual(other: SportEvent): Boolean {
        // home_result, opponent_result, notification_on, broadcasts and the link flags are not compared
        val result = id == other.id
                && name == other.name
                && date == other.date
                && time == other.time
                && location == other.location
                && status == other.status
                && status_short == other.status_short
                && this.result == other.result
                && result_text == other.result_text
                && game_state == other.game_state
                && is_upcoming_event == other.is_upcoming_event
                && is_tba == other.is_tba
                && is_conference_event == other.is_conference_event
                && is_exhibition_event == other.is_exhibition_event
                && result_url == other.result_url
                && note_url == other.note_url
                && tickets_url == other.tickets_url
                && opponent_team_name == other.opponent_team_name
                && opponent_school_name == other.opponent_school_name
                && opponent_team_logo == other.opponent_team_logo
                && ((season?.id ?: 0L) == (other.season?.id ?: 0L) && (season?.name ?: "") == (other.season?.name ?: ""))
                && has_stats == other.has_stats
                && stats_url == other.stats_url

        return result
    }

    /**
     * Returns a new list on every call; it is empty when broadcasts is null or when the first
     * array entry fails to parse.
     */
    fun getBroadcastList() : MutableList<Broadcast> {
        val broadcastList = mutableListOf<Broadcast>()

        if (this.broadcasts != null) {
            // getString throws when a key is missing, and the catch then ends the loop, so entries
            // parsed before the bad one are kept and the later ones are dropped.
            try {
                val jArray = JSONArray(this.broadcasts)
                for (i in 0 until jArray.length()) {
                    val broadcast = jArray.getJSONObject(i)
                    val link = broadcast.getString("link")
                    val title = broadcast.getString("title")
                    val icon = broadcast.getString("icon")
                    // Entries with an empty link are skipped; for example, three entries whose
                    // second link is "" give a list of two.
                    if (link != "") {
                        // Arguments go in the order title, link, icon, which differs from the
                        // order in which they are read above.
                        val newBroadcast = Broadcast(title, link, icon)
                        broadcastList.add(newBroadcast)
                    }
                }
            } catch (e: Exception) {

            }
        }

        return broadcastList
    }
}
