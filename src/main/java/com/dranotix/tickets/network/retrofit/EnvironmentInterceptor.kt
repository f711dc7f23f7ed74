/*
 * OkHttp interceptor that copies each outgoing request and stamps it with JSON content headers,
 * locale, client version, API key, user agent and a device id before passing it down the chain.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class EnvironmentInterceptor internal constructor(private val context: Context) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // header() replaces any value the caller set under these names, so these headers always
        // come from this interceptor.
        val request = original.newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/vnd.amgr.v1.2+json")
            .header(
                "Accept-Language", LocaleHelper.getAcceptLanguageHeader()
            )
            .header(
                "X-Tmx-Client-SDK",
                "Android v" + CommonUtils.getPsdkVersionString()
            )
            .header(
                "X-API-Key",
                ConfigManager.getInstance(context).consumerApiKey
            )
            .header(
                "User-Agent",
                context.buildUserAgent()
            )
        // The device id is added only when the caller has not supplied one, so an explicit
        // per-request id takes precedence.
        if (original.header("x-tmx-device-id") == null) {
            request.header(
                "x-tmx-device-id",
                DeviceIdUtils.getUniqueUserId(context)
            )
        }
        return chain.proceed(request.build())
    }
}
