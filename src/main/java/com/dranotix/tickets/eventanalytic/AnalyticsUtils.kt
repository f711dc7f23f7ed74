/*
 * Returns a random device id that is created once and then kept in private shared preferences, so
 * later calls and later app runs get the same value.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import java.util.UUID

object AnalyticsUtils {
    @JvmStatic
    fun getUniqueDeviceId(context: Context) : String {
        val prefs = context.getSharedPreferences(UUID_STORAGE, Context.MODE_PRIVATE)
        var uuid = prefs.getString(UUID_VALUE, "")
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            prefs.edit().putString(UUID_VALUE, uuid).apply()
        }
        return uuid
    }
}
