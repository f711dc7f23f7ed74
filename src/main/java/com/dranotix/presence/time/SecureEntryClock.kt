/*
 * Time source of the rotating secure-entry codes. It keeps an offset between the device clock and
 * the server clock: syncTime() asks the tickets server for its time (the Date header of a HEAD
 * request to the base URL) on a background thread and stores the difference; until a sync
 * succeeds the offset is zero and the device time is used.
 */
package com.dranotix.presence.time

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class SecureEntryClock(context: Context, private val serverUrl: String?) {

    private val prefs = context.applicationContext
        .getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    /** Server time minus device time, in milliseconds. */
    @Volatile
    var offsetMillis: Long = prefs.getLong(OFFSET_KEY, 0L)
        private set

    /** The current time on the server's clock, in milliseconds. */
    fun now(): Long = System.currentTimeMillis() + offsetMillis

    /** Current time in whole seconds, as the code generators use it. */
    fun nowSeconds(): Long = now() / 1000L

    fun syncTime() {
        val url = serverUrl ?: return
        thread(name = "SecureEntryClock", isDaemon = true) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "HEAD"
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                val before = System.currentTimeMillis()
                val serverDate = connection.getHeaderFieldDate("Date", 0L)
                val after = System.currentTimeMillis()
                connection.disconnect()
                if (serverDate > 0L) {
                    setOffset(serverDate - (before + after) / 2)
                }
            } catch (e: Exception) {
                android.util.Log.w(TAG, "time sync failed: ${e.message}")
            }
        }
    }

    fun setOffset(offset: Long) {
        offsetMillis = offset
        prefs.edit().putLong(OFFSET_KEY, offset).apply()
    }

    companion object {
        private const val TAG = "SecureEntryClock"
        private const val PREFS_FILE = "presence_secure_entry_clock"
        private const val OFFSET_KEY = "offset_millis"
        private const val TIMEOUT_MS = 10_000
    }
}
