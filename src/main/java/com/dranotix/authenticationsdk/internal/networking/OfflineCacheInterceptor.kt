/*
 * Forces cache use while the device is offline. NetworkUtils is checked before each request, and
 * when it reports no connection the request is rewritten so OkHttp answers from its cache or
 * returns 504 without touching the network. Online requests pass through unchanged.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class OfflineCacheInterceptor(val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if (!NetworkUtils.isInternetConnected(context)) {
            // Offline: serve cached responses no matter how stale
            val builder = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=2147483647")
                    .removeHeader("Pragma")
            request = builder.build()
        }

        return chain.proceed(request)
    }
}
