/*
 * Marks artist-content requests as JSON requests of the app.
 */
package com.dranotix.discoveryapi

import okhttp3.Interceptor
import okhttp3.Response

class PrismicInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
