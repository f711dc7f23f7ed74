/*
 * Sends a cacheable POST that starts a ticket transfer, using the shared TmxNetworkRequest
 * plumbing and the host auth token. When MFA is enabled, it adds device-token and user-identity
 * headers, each only when its value is non-empty. After the base class parses the response, a
 * polling-rate header, if present, is converted to milliseconds and written into the JSON body.
 * Downstream listeners then read the polling rate from the body.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

class InitiateTransferNetworkRequest(
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    private val context: Context,
    private val isMfaEnabled: Boolean,
    private val dvt: String?,
    private val userInfoManager: UserInfoManager
) : TmxNetworkRequest(
    context = context, method = Request.Method.POST,
    url = url, requestBody = requestBody,
    includeHostHeaders = true, includeArchticsHeaders = true, includeMfxHeaders = true,
    listener = TmxNetworkResponseListener(tmxNetworkRequestListener),
    errorListener = TmxNetworkResponseErrorListener(tmxNetworkRequestListener)
) {
    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        // The base class headers are copied into a mutable map so entries can be added without
        // altering whatever the superclass returned.
        val headers = super.getHeaders().toMutableMap()
        // When MFA is disabled, the superclass headers are returned unchanged.
        if (isMfaEnabled) {
            if (!dvt.isNullOrEmpty()) {
                headers["x-tmx-dvt"] = dvt
            }
            val hostMemberId = userInfoManager.memberId
            if (hostMemberId.isNotEmpty()) {
                headers["x-host-member-id"] = hostMemberId
            }
            val globalUserId = userInfoManager.globalUserId
            if (globalUserId.isNotEmpty()) {
                headers["X-Tmx-Global-User-Id"] = globalUserId
            }
        }
        return headers
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        // The base class parses the body first. Everything below works on its String result.
        val parsedNetworkResponse = super.parseNetworkResponse(response)
        val headers: Map<String?, String?>? = response?.headers
        // With no header map, no polling-rate header or no parsed body, the base class result is
        // returned untouched.
        if (headers == null || !headers.containsKey("x-tmx-host-transfer-polling-rate-seconds") || parsedNetworkResponse?.result == null) {
            return parsedNetworkResponse
        }
        var tmxInitiateTransferResponse = Gson().fromJson(parsedNetworkResponse.result, TmxInitiateTransferResponseBody::class.java)
        // The header gives seconds and is multiplied by 1000. For example, "3" becomes 3000 ms. A
        // header present with a null value falls back to 5000 ms.
        val pollingRate = headers.get("x-tmx-host-transfer-polling-rate-seconds")?.toLong()?.let { pollingRateInSeconds ->
            pollingRateInSeconds * CancelTransferNetworkRequest.BASE_TO_MILLI
        } ?: CancelTransferNetworkRequest.DEFAULT_POLLING_RATE.toLong()
        // copy replaces only pollingRate and keeps every other parsed field.
        tmxInitiateTransferResponse = tmxInitiateTransferResponse.copy(pollingRate = pollingRate)
        // The body is re-serialised with the new field, and the cache entry is rebuilt from the
        // raw response headers.
        return Response.success(Gson().toJson(tmxInitiateTransferResponse), HttpHeaderParser.parseCacheHeaders(response))
    }
}
