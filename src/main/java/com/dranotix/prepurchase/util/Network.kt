/*
 * Reports whether the device has no validated internet connection, so the fragments can show the
 * network-offline dialog when a page fails to load.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal fun isNetworkOffline(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return true
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?: return true
    return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
