/*
 * Stand-in for com.selrodor.live.analytics.CUEAnalytics of the vendor light-show SDK (no registry
 * serves the SDK). There is no vendor analytics server, so errors are written to the log and kept
 * in memory for the running process.
 */
package com.selrodor.live.analytics

import android.content.Context
import android.util.Log

object CUEAnalytics {

    private const val TAG = "CUEAnalytics"

    /**
     * The errors recorded in this process, oldest first, as "source: message".
     */
    private val errors = mutableListOf<String>()

    @JvmStatic
    fun logError(context: Context, message: String) {
        record(context.packageName, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        record(tag, message)
    }

    private fun record(source: String, message: String) {
        synchronized(errors) {
            errors.add("$source: $message")
        }
        Log.e(TAG, "$source: $message")
    }
}
