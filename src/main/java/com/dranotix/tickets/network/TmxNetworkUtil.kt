/*
 * Holds the connectivity check and the factory for Volley request queues. isDeviceConnected
 * reports false while testDisableNetwork has set the flag, and otherwise asks
 * TMTicketsNetworkConnectivity. initializeRequestQueue builds the queue that
 * TmxNetworkRequestQueue creates lazily.
 */
package com.dranotix.tickets.network

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.dranotix.tickets.entry.http.TLSSocketFactory
import com.dranotix.tickets.network.monitoring.TMTicketsNetworkConnectivity
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

object TmxNetworkUtil {
    private var isNetworkDisabled = false

    @JvmStatic
    fun isDeviceConnected(): Boolean {
            if(isNetworkDisabled){
                return false
            }
            return TMTicketsNetworkConnectivity.connectivityManager.isConnectedToNetwork
        }

    /**
     * Initialize Volley request queue  */
    @JvmStatic
    fun initializeRequestQueue(context: Context): RequestQueue {
        var requestQueue: RequestQueue
        // Prefers an HurlStack whose SSL sockets come from TLSSocketFactory. If creating that
        // throws NoSuchAlgorithmException or KeyManagementException, Volley's default stack is
        // used instead. Both paths pass the application context rather than the caller's context.
        try {
            val token = TLSSocketFactory()
            val stack = HurlStack(null, token)
            requestQueue = Volley.newRequestQueue(context.applicationContext, stack)
        } catch (e: NoSuchAlgorithmException) {
            requestQueue = Volley.newRequestQueue(context.applicationContext)
        } catch (e: KeyManagementException) {
            requestQueue = Volley.newRequestQueue(context.applicationContext)
        }

        return requestQueue
    }

    @VisibleForTesting
    fun testDisableNetwork(disable:Boolean){
        isNetworkDisabled = disable
    }
}
