/*
 * Measures elapsed time between two Date marks: set the start, then the end, then read getTime,
 * and clear to reuse.
 */
package com.dranotix.purchase.internal.util

import com.dranotix.purchase.internal.extension.valueOrDefault
import java.util.Date

internal class TimeDuration {
    private var startTime: Date? = null
    private var endTime: Date? = null

    /**
     * The default argument takes the current time at each call.
     */
    fun setStartTime(time: Date = Date()) {
        this.startTime = time
    }

    fun setEndTime(time: Date = Date()) {
        this.endTime = time
    }

    // Elapsed time between start and end, in whole seconds
    fun getTime() =
        (endTime?.time.valueOrDefault(0L) - startTime?.time.valueOrDefault(0L)) / SECONDS

    fun clear() {
        endTime = null
        startTime = null
    }

    companion object {
        /**
         * Milliseconds per second, because Date.time is in milliseconds.
         */
        const val SECONDS = 1000
    }
}
