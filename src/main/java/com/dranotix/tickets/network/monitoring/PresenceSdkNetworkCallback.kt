/*
 * Keeps the set of networks that have reported internet capability, and after every capability
 * change or loss writes whether that set is non-empty into the shared status object.
 */
package com.dranotix.tickets.network.monitoring

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class PresenceSdkNetworkCallback(private val networkStatus: PresenceSdkNetworkStatus) :
    ConnectivityManager.NetworkCallback() {

    /**
     * LinkedHashSet ignores duplicates, so repeated capability updates for one network count it
     * only once.
     */
    var validNetwork: MutableSet<Network> = LinkedHashSet()

    fun checkValidNetworks() {
        networkStatus.isConnected = validNetwork.size > 0
    }

    /**
     * Removing a network that was never added leaves the set unchanged, but the flag is still
     * recomputed.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        validNetwork.remove(network)
        checkValidNetworks()
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            validNetwork.add(network)
        }
        checkValidNetworks()
    }
}
