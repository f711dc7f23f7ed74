/*
 * Measures elapsed whole seconds between a start and an end Date, which callers set with
 * setStartTime and setEndTime (both default to now); clear resets both so one instance can be
 * reused.
 */
package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.utils.valueOrDefault
import java.util.Date

class TimeDuration {
    private var startTime: Date? = null
    private var endTime: Date? = null

    companion object {
        const val SECONDS = 1000
    }

    val time: Long
        get() {
            val endValue = endTime?.time.valueOrDefault(0)
            val startValue = startTime?.time.valueOrDefault(0)
            // Integer division truncates, so a start of 1000 ms and an end of 4500 ms gives 3; an
            // unset time is passed to valueOrDefault with 0 as the default.
            return (endValue - startValue) / SECONDS
        }

    fun setStartTime(startTime: Date = Date()) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: Date = Date()) {
        this.endTime = endTime
    }

    fun clear() {
        startTime = null
        endTime = null
    }
}
