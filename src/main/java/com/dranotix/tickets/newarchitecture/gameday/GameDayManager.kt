/*
 * Holds app-wide game-day state in a lazily created singleton and decides whether the game-day
 * view should be shown. Both sources must enable it: response headers read by
 * retrieveGameDayFromHeaders and the config passed to setApigeeGameDay. For the URL, the header
 * value wins over the config one. updateIsShowGameDay records that the view is up so it isn't
 * offered again, and clear resets both sources but leaves that flag as it is.
 */
package com.dranotix.tickets.newarchitecture.gameday

import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.util.DateUtil

@StabilityInferred(parameters = 0)
class GameDayManager private constructor() {
    private var isShowingGameDay: Boolean = false
    private var tmxGameDayEnabled: Boolean = false
    private var apigeeGameDayEnabled: Boolean = false

    private var tmxGameDayUrl: String? = null
    private var apigeeGameDayUrl: String? = null

    val gameDayUrl: String get() = tmxGameDayUrl ?: apigeeGameDayUrl ?: ""

    companion object {
        const val HEADER_GAME_DAY_ENABLED = "X-GameDay-Enabled"
        const val HEADER_GAME_DAY_URL = "X-GameDay-URL"

        private val sharedInstance: GameDayManager by lazy {
            GameDayManager()
        }

        fun getInstance(): GameDayManager = sharedInstance
    }

    fun retrieveGameDayFromHeaders(headers: Map<String, String>?) {
        headers?.let {
            // A missing header keeps the earlier value; any value other than "true", ignoring
            // case, disables.
            it[HEADER_GAME_DAY_ENABLED]?.let { gd_enabled ->
                tmxGameDayEnabled = gd_enabled.toBoolean()
            }
            it[HEADER_GAME_DAY_URL]?.let { gd_url ->
                tmxGameDayUrl = gd_url
            }
        }
    }


    fun shouldShowGameDay(eventData: EventData): Boolean {
        /*
        * 1. Validate if there any game is today.
        * 2. if tmx headers set to true and apigee config set to true are true
        * 3. if the current game day is already being shown
        *
        * */

        return apigeeGameDayEnabled && tmxGameDayEnabled && !isShowingGameDay && validateIfEventIsToday(eventData)
    }

    private fun validateIfEventIsToday(eventData: EventData): Boolean {
        // The earliest event decides the result. Events 30 h and 2 h away give a diff of 2 h ≤
        // 86,400,000 ms, so true. Past events have a negative diff and also pass.
        eventData.events.sortedBy { it.mEventDate }.forEach { event ->
            val diff = DateUtil.getMillisToEventStart(event.mEventDate)
            // Starts within the next 24 hours (or has already started)
            if (diff <= DateUtil.MILLIS_ONE_DAY) {
                return true
            }
        }
        return false
    }

    fun clear() {
        apigeeGameDayEnabled = false
        tmxGameDayEnabled = false
        apigeeGameDayUrl = null
        tmxGameDayUrl = null
    }

    fun setApigeeGameDay(gameDayEnable: Boolean, gameDayUrl: String?) {
        this.apigeeGameDayEnabled = gameDayEnable
        this.apigeeGameDayUrl = gameDayUrl
    }

    fun updateIsShowGameDay(isShowing: Boolean) {
        this.isShowingGameDay = isShowing
    }
}
