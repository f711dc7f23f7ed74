/*
 * Builds the DELETE request that cancels a transfer, and rewrites its successful body to carry a
 * polling interval. Volley's callbacks reach the given TmxNetworkRequestListener, here
 * CancelTransferModel, through the response and error listener wrappers. When the polling-rate
 * header is present, the parsed body is copied with pollingRateInMilliseconds set and turned back
 * into JSON, so the listener receives the value already in the body.
 */
package com.dranotix.tickets.transfer

import android.content.Context

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

internal class CancelTransferNetworkRequest(
    url: String,
    requestBody: String,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    context: Context
) : TmxNetworkRequest(
    context,
    Request.Method.DELETE,
    url,
    requestBody,
    true,
    true,
    true,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener)
) {
    companion object {
        const val BASE_TO_MILLI = 1000
        const val DEFAULT_POLLING_RATE = 5 * BASE_TO_MILLI
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val successfulResponse = super.parseNetworkResponse(response)

        val networkResponseHeaders = response?.headers
        var result = successfulResponse?.result
        if (result != null
            && networkResponseHeaders != null
            && networkResponseHeaders.containsKey("x-tmx-host-transfer-polling-rate-seconds")
        ) {
            val responseMessage =
                Gson().fromJson(result, TmxCancelTransferResponseBody::class.java)

            // The default of 5000 ms stays if the header key exists but maps to null; a header
            // value of "3" gives 3 * 1000 = 3000 ms.
            var pollingRateInMilliseconds = DEFAULT_POLLING_RATE.toLong()
            val pollingRateInSeconds = networkResponseHeaders["x-tmx-host-transfer-polling-rate-seconds"]
            if (pollingRateInSeconds != null) {
                pollingRateInMilliseconds = pollingRateInSeconds.toLong() * BASE_TO_MILLI
            }

            result = Gson().toJson(responseMessage.copy(pollingRateInMilliseconds = pollingRateInMilliseconds))

            // Cache headers are parsed again from the raw response because the result string was
            // replaced.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
        }
        // With no header or no body, the parent's parsed response is returned unchanged.
        return successfulResponse
    }
}
