/*
 * Sends in-app transfer requests through TmxNetworkRequest, passing the success and error lambdas
 * on as its callbacks and defaulting to a GET with an empty body. getHeaders builds the login,
 * locale, client and device headers on every send, then lets headers supplied by the caller
 * override them. parseNetworkResponse lets the base class produce the body first. When the server
 * sends a polling-rate header and the body is not an accept-status reply, it swaps the body for a
 * small JSON object holding the polling key and the rate in milliseconds.
 */
package com.dranotix.tickets.transfer.inapp.common

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper

@StabilityInferred(parameters = 0)
class TransferInAppNetworkRequest(
    val context: Context,
    url: String,
    successCallback: (String) -> Unit,
    errorCallback: (Throwable) -> Unit,
    requestBody: String = "",
    httpMethod: Int = Request.Method.GET,
    private val headersExtra: Map<String, String>? = null
) : TmxNetworkRequest(
    context,
    httpMethod,
    url,
    requestBody,
    true,
    true,
    true,
    { successCallback(it) },
    { errorCallback(it) }
) {
    companion object {
        /**
         * Milliseconds (five seconds), the same unit as the rate derived from the header in
         * parseNetworkResponse.
         */
        const val DEFAULT_POLLING_RATE = 5000
        const val BASE_TO_MILLI = 1000
    }

    override fun getHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        val accessToken = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.MICROFLEX)
        // Access-Token-Mfx header is only added when an access token is present
        if (!TextUtils.isEmpty(accessToken)) {
            headers["Access-Token-Mfx"] = accessToken
        }
        headers["Accept"] = "application/vnd.amgr.v1.2+json"
        headers["Accept-Language"] = LocaleHelper.getAcceptLanguageHeader()
        val consumerApiKey = ConfigManager.getInstance(context).consumerApiKey
        headers["X-API-Key"] = consumerApiKey
        headers["X-Tmx-Client-SDK"] = "Android v" + CommonUtils.getPsdkVersionString()
        headers["X-Tmx-Device-Id"] = DeviceIdUtils.getUniqueUserId(context)
        headers["Member-Id"] = UserInfoManager.getInstance(context).memberId
        headers.appendUserAgent(context)

        // Extra headers are merged last, so any key also set above takes the caller's value.
        headersExtra?.let {
            headers.putAll(it)
        }
        return headers
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val processedResponse = super.parseNetworkResponse(response)

        val responseHeaders = response?.headers
        val finalResponse = processedResponse?.result

        if (responseHeaders != null && finalResponse != null) {
            if (responseHeaders.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
                // Parsed only to test whether acceptTransferStatus is present; bodies that have it
                // pass through unchanged.
                val acceptPollingResponse = Gson().fromJson(finalResponse, TransferPollingResponse.Accept::class.java)
                // Rewrite the body only when it is not an accept transfer status
                if (acceptPollingResponse?.acceptTransferStatus == null) {
                    val acceptInviteResponse = AcceptInviteResponse.fromJson(finalResponse)
                    if (acceptInviteResponse != null) {
                        // The header is in seconds, so a value of "3" becomes 3000 ms. A header
                        // key with no value falls back to DEFAULT_POLLING_RATE, which is 5000 ms.
                        val pollingRate = responseHeaders["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.times(BASE_TO_MILLI) ?: DEFAULT_POLLING_RATE.toLong()
                        acceptInviteResponse.pollingRate = pollingRate
                    }

                    // The body is still rewritten when fromJson returned null, just without a
                    // polling key or rate taken from the response.
                    val gson = Gson()
                    val jsonObject = JsonObject().apply {
                        addProperty("polling_key", acceptInviteResponse?.pollingKey)
                        addProperty("polling_rate", acceptInviteResponse?.pollingRate)
                    }
                    val jsonString = gson.toJson(jsonObject).toString()

                    // Cache headers come from the original response, while the body is the
                    // rewritten JSON.
                    return Response.success(
                        jsonString,
                        HttpHeaderParser.parseCacheHeaders(response)
                    )
                }
            }
        }
        // Returns the base result unchanged, possibly null, when there are no headers, no body or
        // no polling header, or when the body is an accept-status reply.
        return processedResponse
    }
}
