/*
 * Passes Volley's string body to TmxNetworkRequestListener.onResponse and drops null bodies
 * without any callback.
 */
package com.dranotix.tickets.network

internal class TmxNetworkResponseListener(private val listener: TmxNetworkRequestListener) :
    com.android.volley.Response.Listener<String> {
    override fun onResponse(response: String?) {
        if (response != null)
            listener.onResponse(response)
    }
}
