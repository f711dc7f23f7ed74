/*
 * Publishes analytics events through one shared handler: callers pass an AnalyticsData to
 * sendAnalyticsEvent, which stores it in a LiveData that observers read through liveData.
 */
package com.dranotix.tickets.eventanalytic

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

public object UserAnalyticsDelegate {

    @get:JvmName("handlerInstance")
    public val handler: Handler = AnalyticsEventsActionsImpl()

    /**
     * The same handler, for the callers that ask for it by getter (Java and part of the Kotlin).
     */
    public fun getHandler(): Handler = handler

    public interface Handler {
        public val liveData: LiveData<AnalyticsData>
        public fun sendAnalyticsEvent(analyticsData: AnalyticsData?)
    }

    public data class AnalyticsData @JvmOverloads constructor(
        public val actionName: String,
        public val data: Bundle? = null
    )

    public class AnalyticsEventsActionsImpl : Handler {
        private val analyticsLiveData = MutableLiveData<AnalyticsData>()

        override val liveData: LiveData<AnalyticsData>
            get() = analyticsLiveData

        override fun sendAnalyticsEvent(data: AnalyticsData?) {
            // setValue must run on the main thread, and a null argument reaches observers as null.
            analyticsLiveData.setValue(data)
        }
    }
}
