/*
 * Reports whether the active network is connected or connecting, and yields false when the system
 * service or the active network is absent.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    fun isInternetConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }
}
