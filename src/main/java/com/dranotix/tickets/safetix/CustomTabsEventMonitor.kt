/*
 * Logs each Custom Tabs navigation event as readable text; GoogleSignInClient attaches it when it
 * creates a session.
 */
package com.dranotix.tickets.safetix

import android.os.Bundle
import android.util.Log

import androidx.browser.customtabs.CustomTabsCallback

internal class CustomTabsEventMonitor : CustomTabsCallback() {

    companion object {
        const val LOG_TAG = "CustomTabsEventMonitor"
    }

    /**
     * The extras bundle is ignored.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        Log.i(LOG_TAG, eventToString(navigationEvent))
    }

    /**
     * Maps the callback's inherited event constants to labels; any other code becomes Unknown
     * Event.
     */
    fun eventToString(navigationEvent: Int): String {
        return when (navigationEvent) {
            NAVIGATION_STARTED -> "Navigation Started"
            NAVIGATION_ABORTED -> "Navigation Aborted"
            NAVIGATION_FAILED -> "Navigation Failed"
            NAVIGATION_FINISHED -> "Navigation Finished"
            TAB_HIDDEN -> "Tab Hidden"
            TAB_SHOWN -> "Tab Shown"
            else -> "Unknown Event"
        }
    }


}
