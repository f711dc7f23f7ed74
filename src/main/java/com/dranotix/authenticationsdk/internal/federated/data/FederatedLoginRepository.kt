/*
 * Sends a username, password and source name to the member login endpoint and turns the first
 * returned entry into an AuthToken. Impl wraps the credentials in a one-element Exchange list,
 * builds headers through HeadersBuilder from the source's string form, and then calls Service. Any
 * request, parsing or conversion failure is logged as a warning and becomes null, so callers only
 * ever see a token or null.
 */
package com.dranotix.authenticationsdk.internal.federated.data

import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.FederatedLoginResponse
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import timber.log.Timber

/**
 * Repository for fetching a token from the federated login endpoint.
 */
interface FederatedLoginRepository {

    /**
     * the service to fetch a token.
     */
    interface Service {
        /**
         * The endpoint works with arrays: the request body is a list of Exchange and the reply is
         * a list of FederatedLoginResponse.
         */
        @POST("member/login")
        suspend fun fetchToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: List<Exchange>
        ): List<FederatedLoginResponse>
    }

    /**
     * The body structure for the request.
     */
    @JsonClass(generateAdapter = true)
    data class Exchange(
        val username: String,
        val password: String,
        val service: String
    )

    /**
     * Fetches a token, or returns null if none could be obtained.
     */
    suspend fun fetchToken(
        username: String,
        password: String,
        source: AuthSource
    ): AuthToken?

    /**
     * Default implementation backed by [Service].
     */
    class Impl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : FederatedLoginRepository {

        override suspend fun fetchToken(
            username: String,
            password: String,
            source: AuthSource
        ): AuthToken? {
            // Starts as null, so both the early return on a failed request and a failed conversion
            // hand back null.
            var token: AuthToken? = null
            // The service field carries source.toString(), the same string given to the header
            // builder below.
            val body = listOf(
                Exchange(
                    username,
                    password,
                    source.toString()
                )
            )
            val headers = headersBuilder.build(
                source.toString(),
                "",
                tag = "FederatedLoginRepository.Impl"
            )
            val response =
                try {
                    service.fetchToken(headers, body)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.w(e)
                    // A request failure returns here, before any conversion, while token is still
                    // null.
                    return token
                }
            try {
                // Only the first response element is used: an empty list yields null, and any
                // extra elements are ignored.
                token = if (response.isEmpty()) {
                    null
                } else {
                    AuthToken.fromFederatedToken(response.first())
                }
            } catch (e: Exception) {
                // If fromFederatedToken throws, token keeps its null value and the exception does
                // not reach the caller.
                Timber.w(e)
            }

            return token
        }
    }
}
