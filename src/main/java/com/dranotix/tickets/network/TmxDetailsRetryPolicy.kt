/*
 * Retry policy with a 30-second timeout and one allowed retry. When the failure is an HTTP 500, it
 * reports the status through HandlerErrorResponse and leaves the retry to Volley, so the request
 * runs again once and its listener hears a single outcome.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse

class TmxDetailsRetryPolicy(
        val context: Context,
        val request: StringRequest
) : DefaultRetryPolicy(TmxConstants.DEFAULT_TMX_TIMEOUT_MS, TmxConstants.DEFAULT_TMX_MAX_RETRIES, TmxConstants.Global.DEFAULT_TMX_BACKOFF_MULTIPLIER) {

    @Throws(VolleyError::class)
    override fun retry(error: VolleyError?) {
        // DefaultRetryPolicy counts the attempt here and throws the error once the single retry is
        // used up, so the 500 handling below runs only when this call does not throw; a backoff of
        // 0 keeps the timeout at 30000 ms.
        super.retry(error)
        if (error != null && error.networkResponse?.statusCode == 500) {
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(error.networkResponse.statusCode.toDouble(), String(error.networkResponse.data ?: ByteArray(0), Charsets.UTF_8))
            )
        }
    }
}
