/*
 * Posts one analytics body to the configuration service's analytics endpoint through the shared
 * Volley request queue, and reports the result through AnalyticsResultListener. apiKey must be set
 * before calling send, because it is attached as the x-api-key header when the request is built.
 * Requests go out only in the Production and Preprod environments.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log
import kotlin.text.Charsets

internal class TmxAnalyticsSender(val context: Context) {

    companion object {
        const val TAG = "TmxAnalyticsSender"
        const val API_KEY_HEADER = "x-api-key"
        /**
         * Timeout per attempt, in milliseconds. With a retry count of 3 and a backoff multiplier
         * of 0, DefaultRetryPolicy allows up to four attempts, each with the same 30000 ms
         * timeout.
         */
        const val ANALYTICS_TIMEOUT_VALUE = 30000
        const val ANALYTICS_RETRY_COUNT = 3
        const val ANALYTICS_BACKOFF_MULTIPLIER = 0.0f
    }

    var apiKey: String? = null

    interface AnalyticsResultListener {
        fun onSuccess()
        fun onError()
    }

    fun send(body: String, listener: AnalyticsResultListener) {
        Log.d(TAG, "ANALYTICS:$body")
        // A missing key fails at once, before any request is created.
        if (null == apiKey) {
            listener.onError()
            return
        }
        // In any other environment the body is only logged, and neither listener method is called.
        if (TmxGlobalConstants.environment == TicketsSDKSingleton.SDKEnvironment.Production
            || TmxGlobalConstants.environment == TicketsSDKSingleton.SDKEnvironment.Preprod
        ) {
           object : TmxNetworkRequest(
                context,
                Request.Method.POST,
                getAnalyticsUrl(),
                body,
                Response.Listener<String> {
                    Log.d(TAG, "Sending Analytics success:$it")
                    listener.onSuccess()
                },
                Response.ErrorListener {
                    // networkResponse is null when no reply arrived, for example on a timeout, so
                    // an empty string is logged.
                    val json = if (it.networkResponse != null) String(it.networkResponse.data, Charsets.UTF_8) else ""
                    Log.e(TAG, "Sending Analytics FAILED:$json")
                    listener.onError()
                },
                true
            ) {
               @Throws(AuthFailureError::class)
               override fun getHeaders(): MutableMap<String, String> {
                   // toMutableMap copies the base headers, so the key is added to a new map and
                   // the parent's map is left unchanged.
                   val headers = super.getHeaders().toMutableMap()
                   headers[API_KEY_HEADER] = this@TmxAnalyticsSender.apiKey.toString()
                   return headers
               }
           }.apply {
               setRetryPolicy(DefaultRetryPolicy(
                   ANALYTICS_TIMEOUT_VALUE, ANALYTICS_RETRY_COUNT, ANALYTICS_BACKOFF_MULTIPLIER
               ))
           }.also {
                TmxNetworkRequestQueue.getInstance(context).addNewRequest(it)
           }
        }

    }

    fun getAnalyticsUrl(): String {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/analytics"
    }
}
