/*
 * Follows the host app's process between foreground and background, so the SDK knows whether the
 * user is looking at it (the tickets client registers it on the process lifecycle).
 */
package com.dranotix.tickets

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
    }

    companion object {
        @Volatile
        @JvmStatic
        var isAppInForeground: Boolean = false
            private set
    }
}
