/*
 * Adds one of two credential sets to each request, chosen by an isArchtics marker header: either
 * the Archtics token, member id and email, or the host token and email, each paired with a
 * matching Bearer Authorization header.
 */
package com.dranotix.tickets.network.retrofit

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class SessionInterceptor internal constructor(
    private val data: Data
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()

        // Requests flagged with "isArchtics" carry the Archtics credentials instead of the host ones
        if(original.header("isArchtics") == "true") {
            request.header("Access-Token-Archtics", data.archticsToken)
            request.header("Member-Id", data.memberId)
            request.header("x-tmx-email-archtics", data.archticsEmail)
            // Authorization is set with header(), which replaces any value already on the request.
            request.header("Authorization", "Bearer ${data.archticsToken}")
            // The isArchtics marker itself is left on the outgoing request.
            return chain.proceed(request.build())
        }

        // Any request without the marker, or with a value other than exactly "true", gets the host
        // credentials.
        request.header("Access-Token-Host", data.hostToken)
        request.header("x-tmx-email-host", data.hostEmail)
        request.header("Authorization", "Bearer ${data.hostToken}")
        return chain.proceed(request.build())
    }

    data class Data(
        val hostToken: String,
        val archticsToken: String,
        val memberId: String,
        val hostEmail: String,
        val archticsEmail: String
    )
}
