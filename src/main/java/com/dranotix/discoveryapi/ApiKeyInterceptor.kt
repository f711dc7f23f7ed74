/*
 * Adds the discovery API key to every discovery request as the apikey query parameter, unless the
 * request already carries one.
 */
package com.dranotix.discoveryapi

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(
    private val apiKeyProvider: ApiKeyProvider,
    private val apiEndPointProvider: ApiEndPointProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.queryParameter(API_KEY) != null) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder()
            .addQueryParameter(API_KEY, apiKeyProvider.apiKey)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val API_KEY = "apikey"
    }
}
