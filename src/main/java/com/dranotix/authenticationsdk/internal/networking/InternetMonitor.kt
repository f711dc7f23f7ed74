/*
 * Tracks which networks currently offer internet capability, so callers can ask whether any usable
 * connection exists. SdkNetworkCallback receives ConnectivityManager callbacks. A capability
 * change that includes NET_CAPABILITY_INTERNET adds the network to a map, onLost removes it, and
 * isConnectionAvailable reports whether the map is non-empty.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

interface InternetMonitor{
    fun isConnectionAvailable(): Boolean
    class SdkNetworkCallback : ConnectivityManager.NetworkCallback(), InternetMonitor{
        internal val networks: MutableMap<Network,Network> = ConcurrentHashMap()

        override fun isConnectionAvailable(): Boolean {
            return networks.isNotEmpty()
        }
        override fun onLost(network: Network) {
            super.onLost(network)
            Timber.i("on Lost connection $network")
            networks.remove(network)
        }

        override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // A capability change without internet never removes a network already tracked; only
            // onLost and a new registration (InternetMonitorLifecycleObserver) do.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                Timber.i("onCapabilitiesChanged connection")
                networks[network] = network
            }
        }
    }

}
