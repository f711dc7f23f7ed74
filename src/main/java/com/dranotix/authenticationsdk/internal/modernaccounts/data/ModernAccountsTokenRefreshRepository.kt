/*
 * Exchanges a refresh token for a new AuthToken by POSTing it to accounts/refresh through
 * Retrofit, with headers from HeadersBuilder. Impl puts the token into a one-entry body and builds
 * the headers from the caller's client, environment, SDK version, session and client-id source. It
 * then returns whatever the service yields. Null means no token was obtained, either because the
 * service returned none or because the call threw.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import timber.log.Timber

internal interface ModernAccountsTokenRefreshRepository {

    suspend fun refreshToken(
        refreshToken: String,
        clientId: String,
        environment: String,
        sdkVersion: String,
        sessionId: String,
        clientIdSource: String,
    ): AuthToken?

    interface Service {
        // The reply is read straight into a nullable AuthToken, with no wrapper type in between.
        @POST("accounts/refresh")
        suspend fun refreshToken(@HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): AuthToken?
    }

    class Impl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsTokenRefreshRepository {

        override suspend fun refreshToken(
            refreshToken: String,
            clientId: String,
            environment: String,
            sdkVersion: String,
            sessionId: String,
            clientIdSource: String,
        ): AuthToken? {
            val params = mapOf(
                "refreshToken" to refreshToken
            )

            // clientIdSource is passed on as clientIdInfo, and source names this class.
            val headers = headersBuilder.build(
                environment = environment,
                sdkVersion = sdkVersion,
                clientId = clientId,
                sessionId = sessionId,
                source = "ModernAccountsTokenRefreshRepository.Impl",
                clientIdInfo = clientIdSource
            )
            // Any Exception is logged as a warning through Timber and turned into null, so callers
            // see a failed refresh and an empty reply the same way.
            return try {
                service.refreshToken(headers, params)
            } catch (exception: Exception) {
                Timber.w(exception)
                null
            }
        }
    }

}
