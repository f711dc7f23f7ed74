/*
 * Process-wide singleton that builds one status object, one callback that writes to it and one
 * connectivity wrapper that reads it, so every observer it hands out shares the same state.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.NetworkRequest

object TMTicketsNetworkConnectivity {

    /**
     * Starts as connected until a snapshot or a callback says otherwise.
     */
    private val networkStatus = PresenceSdkNetworkStatus(true)
    private val networkCallback = PresenceSdkNetworkCallback(networkStatus)
    private val networkRequest = NetworkRequest.Builder().build()

    val connectivityManager =
        PresenceSdkConnectivityManager(networkStatus, networkCallback, networkRequest)

    fun getNetworkMonitoringLifeCycleObserver(context: Context): NetworkMonitoringLifecycleObserver {
        // Seeds the flag from a snapshot now, because the callback only updates it after it has
        // been registered.
        networkStatus.isConnected = isNetworkConnected(context)
        return NetworkMonitoringLifecycleObserver(context, connectivityManager)
    }

    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
        return activeNetwork?.isConnectedOrConnecting == true
    }
}
