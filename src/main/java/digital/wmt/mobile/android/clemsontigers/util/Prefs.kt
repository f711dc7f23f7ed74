/*
 * Saves and reads app settings as key-value pairs in one private SharedPreferences file, with a
 * setter and a getter for each setting on the companion object. Every accessor takes a nullable
 * Context. When it is null, setters do nothing and getters return that setting's default. Writes
 * use commit(), which saves synchronously on the calling thread, and its success result is
 * dropped.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.content.Context
import android.content.SharedPreferences

class Prefs {

    companion object {

        private const val prefsName = "prefsGeneral"

        private const val PREF_LL_USER_ID = "llUserId"
        fun setLiveLikeUserId(userId: String, context: Context?) {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            pref?.edit()?.putString(PREF_LL_USER_ID, userId)?.commit()
        }
        /**
         * This getter has no fallback value, so it returns null both when no id was saved and when
         * the context is null.
         */
        fun getLiveLikeUserId(context: Context?): String? {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            return pref?.getString(PREF_LL_USER_ID, null)
        }



        // used for the home filter
        private const val PREF_HOME_FILTER = "homeFilter"
        /**
         * These are the values meant for setHomeFilter. The setter does not check its argument, so
         * any Int is stored as given.
         */
        const val FILTER_MY_TEAMS = 0
        const val FILTER_TEAMS_TOP = 1
        fun setHomeFilter(filterOption: Int, context: Context?) {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            pref?.edit()?.putInt(PREF_HOME_FILTER, filterOption)?.commit()
        }

        fun getHomeFilter(context: Context?): Int {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            // The Elvis fallback covers a null context, so callers get FILTER_MY_TEAMS both before
            // any choice is saved and when there is no context.
            return pref?.getInt(PREF_HOME_FILTER, FILTER_MY_TEAMS) ?: FILTER_MY_TEAMS
        }



        // used for video autoplay
        private const val PREF_VIDEO = "videoAutoplay"
        /**
         * These are the options for setVideoAutoplay. A setting that was never saved reads as
         * AUTOPLAY_WIFI.
         */
        const val AUTOPLAY_WIFI = 0
        const val AUTOPLAY_WIFI_MOBILE = 1
        fun setVideoAutoplay(option: Int, context: Context?) {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            pref?.edit()?.putInt(PREF_VIDEO, option)?.commit()
        }

        fun getVideoAutoplay(context: Context?): Int {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            return pref?.getInt(PREF_VIDEO, AUTOPLAY_WIFI) ?: AUTOPLAY_WIFI
        }



        private const val PREF_NOTIFICATIONS = "notifications"
        fun setNotifications(state: Boolean, context: Context?) {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            pref?.edit()?.putBoolean(PREF_NOTIFICATIONS, state)?.commit()
        }

        fun getNotifications(context: Context?): Boolean {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            // Notifications default to on, so a fresh install reads true until
            // setNotifications(false) is saved.
            return pref?.getBoolean(PREF_NOTIFICATIONS, true) ?: true
        }



        private const val PREF_SOUND_PREFS = "soundPrefs"
        fun setSoundPrefs(state: Boolean, context: Context?) {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            pref?.edit()?.putBoolean(PREF_SOUND_PREFS, state)?.commit()
        }

        fun getSoundPrefs(context: Context?): Boolean {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            // Sound preferences also default to true when nothing is stored or the context is
            // null.
            return pref?.getBoolean(PREF_SOUND_PREFS, true) ?: true
        }



        private const val PREF_FIRST_LAUNCH = "firstLaunch"
        fun setFirstLaunch(state: Boolean, context: Context?) {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            pref?.edit()?.putBoolean(PREF_FIRST_LAUNCH, state)?.commit()
        }

        fun getFirstLaunch(context: Context?): Boolean {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            // This defaults to true, so every read reports a first launch until
            // setFirstLaunch(false) is saved.
            return pref?.getBoolean(PREF_FIRST_LAUNCH, true) ?: true
        }

        private const val PREF_TIMEZONE_DIFF = "timeDiffInHours"
        fun setTimeDiff(value: Int, context: Context?) {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            pref?.edit()?.putInt(PREF_TIMEZONE_DIFF, value)?.commit()
        }
        fun getTimeDiff(context: Context?): Int {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            // The offset is stored as a whole Int, and a missing value or null context reads as 0.
            return pref?.getInt(PREF_TIMEZONE_DIFF, 0) ?: 0
        }

        /**
         * Returns the same file the accessors use, or null when the context is null.
         */
        fun getPrefs(context: Context?): SharedPreferences? {
            return context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }

        /**
         * This key is public, so code outside can read it straight through getPrefs. Location
         * reads as off unless it was enabled.
         */
        const val PREF_LOCATION_ENABLED = "prefLocationEnabled"
        fun setLocationEnabled(state: Boolean, context: Context?) {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            pref?.edit()?.putBoolean(PREF_LOCATION_ENABLED, state)?.commit()
        }
        fun isLocationEnabled(context: Context?): Boolean {
            val pref = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            return pref?.getBoolean(PREF_LOCATION_ENABLED, false) ?: false
        }

        /**
         * These public keys have no accessor here, so any use of them goes through getPrefs or
         * another handle to the same file.
         */
        const val PREF_NEWS_INDEX = "indexNewsBlock"
        const val PREF_TOP_EVENTS_INDEX = "indexTopEventsBlock"
        const val PREF_GAME_IN_PROGRESS_INDEX = "indexGameInProgressBlock"
    }

}
