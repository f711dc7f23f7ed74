/*
 * Adds the host token under a SportXR-specific header when it is not blank; a blank or
 * whitespace-only token leaves the request's headers unchanged.
 */
package com.dranotix.tickets.network.retrofit

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class SportXRInterceptor internal constructor(
    private val data: SessionInterceptor.Data
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()

        if (data.hostToken.isNotBlank()) {
            request.header("access-token-sportxr", data.hostToken)
        }
        return chain.proceed(request.build())
    }
}
