/*
 * Wraps the platform connectivity service around one shared callback and one status object;
 * registering and unregistering use the same callback instance, and the connection flag is read
 * from the status that this callback updates.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

class PresenceSdkConnectivityManager(
    private val networkStatus: PresenceSdkNetworkStatus,
    private val networkCallback: PresenceSdkNetworkCallback,
    private val networkRequest: NetworkRequest
) {

    private var registrationCount = 0

    val isConnectedToNetwork: Boolean
        get() = networkStatus.isConnected

    fun registerNetworkCallback(context: Context) {
        if (registrationCount == 0) {
            getConnectivityManager(context).registerDefaultNetworkCallback(networkCallback)
        }
        registrationCount++
    }

    fun unRegisterNetworkCallback(context: Context) {
        if (registrationCount == 0 || --registrationCount == 0) {
            getConnectivityManager(context).unregisterNetworkCallback(networkCallback)
            // networks lost while unregistered are never reported; registering again reports the current one
            networkCallback.validNetwork.clear()
        }
    }

    /**
     * The service is looked up from the passed context on every call rather than cached.
     */
    private fun getConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
