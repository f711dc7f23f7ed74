/*
 * Signs a user out by POSTing their access token to accounts/signout through Retrofit. The request
 * headers are built by HeadersBuilder from the client, environment, SDK version, session and
 * client-id info. logout reduces the whole exchange to a Boolean, and any Exception thrown by the
 * call gives false.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface ModernAccountsLogoutRepository {
    suspend fun logout(accessToken: String, clientId: String, environment: String, sdkVersion: String, sessionId: String, clientIdInfo: String): Boolean

    interface Service {
        /**
         * The response is nullable, and logout treats null as a failed sign-out.
         */
        @POST("accounts/signout")
        suspend fun logout(@HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): LogoutResponse?
    }

    class ModernAccountsLogoutRepositoryImpl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
    ) : ModernAccountsLogoutRepository {
        override suspend fun logout(
            accessToken: String,
            clientId: String,
            environment: String,
            sdkVersion: String,
            sessionId: String,
            clientIdInfo: String,
        ): Boolean {
            // The token travels in the request body under the key accessToken, not in a header.
            val params = mapOf(
                "accessToken" to accessToken,
            )

            val headers = headersBuilder.build(
                clientId = clientId,
                environment = environment,
                sdkVersion = sdkVersion,
                sessionId = sessionId,
                clientIdInfo = clientIdInfo,
                source = "ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl"
            )
            return try {
                val response = service.logout(headers, params)
                // Only status 202 counts as success; any other code, or a null response, gives
                // false.
                response?.statusCodeValue == 202
            } catch (exception: Exception) {
                // Every Exception ends here as false, so callers cannot tell a network error apart
                // from a rejected sign-out.
                false
            }

        }
    }
}
