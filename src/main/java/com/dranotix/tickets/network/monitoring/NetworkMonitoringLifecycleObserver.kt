/*
 * Ties network monitoring to a lifecycle: the default-network callback is registered when the
 * owner is created and unregistered when it is destroyed, so every registration is paired with one
 * removal.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NetworkMonitoringLifecycleObserver(
    private val context: Context,
    private val connectivityManager: PresenceSdkConnectivityManager
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        connectivityManager.registerNetworkCallback(context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        connectivityManager.unRegisterNetworkCallback(context)
    }
}
