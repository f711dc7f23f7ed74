/*
 * Shared holder of the GoogleAnalytics API client, created once through getInstance, that sends a
 * query map and hands back the response holder.
 */
package com.dranotix.analytics.google

import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.ResponseHolder

import kotlin.jvm.JvmField

class GoogleAnalyticsNetworkService private constructor() {
    var googleAnalyticsApi: GoogleAnalytics? = GoogleAnalytics.getInstance()

    fun trackData(queryMap: Map<String, String>): ResponseHolder<Any?>? {
        // Returns null when googleAnalyticsApi is null, which the tracker treats as a failure.
        return googleAnalyticsApi?.trackData(queryMap)?.execute()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: GoogleAnalyticsNetworkService? = null

        // Lazily creates the shared service with double-checked locking
        fun getInstance(): GoogleAnalyticsNetworkService {
            // The second check inside the lock stops two threads that both saw null from building
            // two services.
            return instance ?: synchronized(this) {
                instance ?: GoogleAnalyticsNetworkService().also { instance = it }
            }
        }
    }
}
