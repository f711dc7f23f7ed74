/*
 * Builds the headers every request to the authentication servers carries: the API key, the
 * installation's unique id, the app name and the back end the request is about. Callers add their
 * tokens to the returned map.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.internal.di.Qualifiers
import javax.inject.Inject

class HeadersBuilder @Inject constructor(
    @Qualifiers.UniqueId private val uniqueId: String,
    @Qualifiers.ApiKey private val apiKey: String,
    @Qualifiers.AppName private val appName: String
) {

    private fun common(): MutableMap<String, String> = mutableMapOf(
        "X-API-Key" to apiKey,
        "X-TM-UUID" to uniqueId,
        "X-App-Name" to appName
    )

    /** Headers for a request about the back end [context] (an AuthSource name). */
    fun build(context: String, host: String, tag: String = ""): MutableMap<String, String> =
        common().apply {
            put("X-TM-Context", context)
            if (host.isNotEmpty()) put("X-TM-Host", host)
            if (tag.isNotEmpty()) put("X-TM-Source", tag)
        }

    /** Headers of the modern accounts requests (login, system exchange, refresh, sign-out). */
    fun build(
        clientId: String,
        environment: String,
        sdkVersion: String,
        sessionId: String,
        clientIdInfo: String,
        source: String
    ): MutableMap<String, String> = common().apply {
        put("X-TM-Client-Id", clientId)
        put("X-TM-Environment", environment)
        put("X-TM-SDK-Version", sdkVersion)
        put("X-TM-Session-Id", sessionId)
        put("X-TM-Client-Id-Info", clientIdInfo)
        put("X-TM-Source", source)
    }
}
