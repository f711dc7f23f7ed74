/*
 * Carries the context and listener for an event-list request. They are set through a chaining
 * Builder whose build() passes along whatever was set and leaves unset values null.
 */
package com.dranotix.tickets

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EventsConfiguration private constructor(
    var context: Context?,
    var eventsListener: EventsListener?) {


    @StabilityInferred(parameters = 0)
    data class Builder(
        var mContext: Context? = null,
        var mEventsListener: EventsListener? = null
    ) {
        fun context(context: Context) = apply { this.mContext = context }
        fun eventsListener(eventsListener: EventsListener) = apply { this.mEventsListener = eventsListener }
        fun build() = EventsConfiguration(mContext,mEventsListener)
    }
}
