/*
 * Models one event as returned by the events endpoints, including score, status, opponent, links
 * and season details. Boolean flags default to false when absent, while other values stay null.
 * getBroadcastsJson turns the broadcast and event link arrays into one JSON array for consumers
 * that want JSON.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import digital.wmt.mobile.android.clemsontigers.data.Season
import digital.wmt.mobile.android.clemsontigers.data.SportItem

import org.json.JSONArray

class EventGson {
    var id: Long? = null
    var name: String? = null
    var date: String? = null
    var time: String? = null
    var location: String? = null
    var game_state: String? = null
    var result_text: String? = null

    var result: String? = null
    var is_upcoming_event: Boolean = false
    var is_tba: Boolean = false
    var status: String? = null
    var status_short: String? = null
    var result_url: String? = null
    var note_url: String? = null
    var has_stats: Boolean = false
    var stats_url: String? = null
    var tickets_url: String? = null
    var opponent_team_name: String? = null
    var opponent_team_logo: String? = null
    var home_result: String? = null
    var opponent_result: String? = null
    var opponent_school_name: String? = null
    var is_conference_event: Boolean = false
    var is_exhibition_event: Boolean = false
    /**
     * broadcasts and event_links share the Broadcast type, so both are merged by
     * getBroadcastsJson.
     */
    var broadcasts: Array<Broadcast>? = null
    var mobile_links: Array<MobileLink>? = null
    var event_links: Array<Broadcast>? = null

    var season: Season? = null
    var sport_categories: Array<SportItem>? = null

    /**
     * Appends every broadcast and then every event link, keeping their order; for example, 2
     * broadcasts and 1 link give a 3-element array with the link last. If both arrays are null,
     * the result is an empty JSONArray.
     */
    fun getBroadcastsJson(): JSONArray {
        val result = JSONArray()

        broadcasts?.forEach {
            result.put(it.toJson())
        }

        event_links?.forEach {
            result.put(it.toJson())
        }

        return result
    }
}
