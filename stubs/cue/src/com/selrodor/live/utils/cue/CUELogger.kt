/*
 * Stand-in for com.selrodor.live.utils.cue.CUELogger of the vendor light-show SDK (no registry
 * serves the SDK): the SDK's log helper, writing to the Android log.
 */
package com.selrodor.live.utils.cue

import android.util.Log

object CUELogger {

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}
