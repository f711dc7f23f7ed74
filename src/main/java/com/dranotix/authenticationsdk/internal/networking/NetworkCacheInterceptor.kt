package com.dranotix.authenticationsdk.internal.networking

import okhttp3.Interceptor
import okhttp3.Response

class NetworkCacheInterceptor(private val shouldCache: Boolean = true) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        val cacheControl = if (shouldCache) ", max-age=${60 * 5}" else ""
        val builder = originalResponse.newBuilder()

        if (chain.request().header("Cache-Control") == null) {
            builder.header("Cache-Control", "public" + cacheControl)
        }

        return builder.removeHeader("Pragma").build()
    }
}
