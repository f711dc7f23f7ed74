/*
 * Ties network monitoring to a lifecycle owner: the shared callback is registered for
 * default-network updates on resume and unregistered on pause. It therefore gets updates only
 * while the owner is resumed, so on resume it forgets the networks it tracked before and learns
 * the current ones from the registration. Calls must alternate, since Android rejects a double
 * registration.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

internal class InternetMonitorLifecycleObserver(
        private val networkCallback: InternetMonitor.SdkNetworkCallback,
        private val connectivityManager: ConnectivityManager): DefaultLifecycleObserver {


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Timber.i("onResume $owner")
        networkCallback.networks.clear()
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Timber.i("onPause $owner")
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
