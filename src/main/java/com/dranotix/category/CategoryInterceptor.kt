/*
 * An OkHttp interceptor that rewrites each outgoing request before passing it down the chain. Only
 * the URL host is swapped, so scheme, path and query stay as they were.
 */
package com.dranotix.category

import com.dranotix.discoveryapi.ApiEndPointProvider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points each request at the web endpoint and adds the platform and user-agent headers.
 */
class CategoryInterceptor constructor(
    private val endPointProvider: ApiEndPointProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // the site that tm.prepurchase.webBaseUrl names (a stand-in) keeps its host
        val newUrl = request.url.newBuilder()
            .host(System.getProperty("tm.prepurchase.webBaseUrl")?.toHttpUrl()?.host ?: endPointProvider.getWebEndpoint())
            .build()
        val newRequest = request
            .newBuilder().url(newUrl)
            .header("X-Tmplatform", "global")
            .header("user-agent", apiUserAgentProvider.userAgentString ?: "")
            .build()
        return chain.proceed(newRequest)
    }
}
