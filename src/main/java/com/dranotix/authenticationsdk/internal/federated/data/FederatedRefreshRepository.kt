/*
 * Exchanges a stored refresh token for a new AuthToken. Impl reads the ARCHTICS refresh token from
 * AuthRepository using the injected API key, then encodes it with the grant type, client secret
 * and client id through buildUrlPath. It POSTs that body to a fixed token URL passed through @Url.
 * A missing stored token returns null with an info log, and any failure during encoding, the
 * request or conversion is caught by runCatching and also yields null.
 */
package com.dranotix.authenticationsdk.internal.federated.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.FederatedLoginResponse
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import timber.log.Timber

interface FederatedRefreshRepository {

    /**
     * the service to refresh a token.
     */
    interface Service {
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST
        suspend fun refresh(
            @Body body: RequestBody,
            @Url
            url: String
        ): FederatedLoginResponse?
    }

    /**
     * calls a refresh to the endpoint and returns an AuthToken, or null on failure
     */
    suspend fun refreshToken(
        clientSecret: String,
        clientId: String
    ): AuthToken?

    /**
     * Default implementation backed by [Service].
     */
    class Impl @Inject constructor(
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val apiKey: String,
        private val service: Service
    ) : FederatedRefreshRepository {

        override suspend fun refreshToken(
            clientSecret: String,
            clientId: String
        ): AuthToken? {
            // Always reads the ARCHTICS source with the REFRESH_TOKEN type, whatever the caller
            // passes; if nothing is stored, the method stops here before building any request.
            val authData = authRepository.getAuthData(
                apiKey,
                AuthSource.ARCHTICS,
                AuthRepository.AuthType.REFRESH_TOKEN
            ) ?: return null.also { Timber.i("No refresh Token") }

            // Anything thrown inside this block, except cancellation, becomes null through getOrNull, and nothing is
            // logged, unlike the missing-token path above.
            return runCatching {
                // The four key/value pairs are given to buildUrlPath, and its resulting string
                // becomes the request body.
                val body = (
                    mapOf(
                        "refresh_token" to authData,
                        "grant_type" to "refresh_token",
                        "client_secret" to clientSecret,
                        "client_id" to clientId
                    )
                ).buildUrlPath().run {
                    toRequestBody("text/plain".toMediaTypeOrNull())
                }
                // A null reply stays null through ?.let; otherwise it is converted with
                // fromFederatedToken.
                service.refresh(body, (System.getProperty("tm.auth.signInUrl") ?: "https://auth.service.example") + "/oauth/token")
                    ?.let { AuthToken.fromFederatedToken(it) }
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        }
    }
}
