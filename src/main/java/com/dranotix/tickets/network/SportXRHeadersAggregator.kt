/*
 * Adds one header to a request's header map: when the SportXR service settings hold a non-blank
 * consumer key, it stores the HOST backend access token under the SportXR token key; otherwise the
 * map is left unchanged.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

class SportXRHeadersAggregator(val context: Context) {
    fun addHeaders(headers: MutableMap<String, String>) {
        val sportXRSettings = ConfigManager.getInstance(context).sportsXRServiceSettings
        if (!sportXRSettings.consumerKey.isNullOrBlank()) {
            val tokenManager = TokenManager.getInstance(context)
            headers[TmxNetworkRequest.TMX_HEADER_SPORTXR_TOKEN] = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        }
    }
}
