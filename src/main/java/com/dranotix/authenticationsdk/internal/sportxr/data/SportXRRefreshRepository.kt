/*
 * Renews SportXR credentials with the OAuth refresh_token grant. Impl loads the stored refresh
 * token from AuthRepository under the ApiKey consumer key and builds the form parameters. It joins
 * them with buildUrlPath and posts them to connect/token through the Retrofit Service. The reply
 * becomes an AuthToken, and any failure ends as null.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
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
import timber.log.Timber

internal interface SportXRRefreshRepository {

    suspend fun refreshToken(): AuthToken?

    @Suppress("UNUSED")
    class Impl @Inject constructor(
            private val service: Service,
            @Qualifiers.ApiKey
            private val consumerKey: String,
            private val authRepository: AuthRepository,
            private val sportXR: SportXR
    ) : SportXRRefreshRepository {

        override suspend fun refreshToken(): AuthToken? {
            // If no refresh token is stored, no request is made and the method returns null.
            val refreshToken = authRepository.getAuthData(consumerKey, AuthSource.SPORTXR, AuthRepository.AuthType.REFRESH_TOKEN)
                    ?: return null

            val params = mutableMapOf<String, String>()
            params["grant_type"] = "refresh_token"
            params["refresh_token"] = refreshToken
            // client_id comes from the SportXR configuration, not from the injected consumerKey.
            // It is omitted when that value is null.
            sportXR.consumerKey?.let {
                params["client_id"] = it
            }
            val data = params.buildUrlPath().toRequestBody("text/plain".toMediaTypeOrNull())

            // An exception from the call is logged and turned into null, the same result as a null
            // response body.
            return try {
                service.refreshToken(data)?.let { AuthToken.fromSportXRToken(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }
    }

    interface Service {

        /**
         * Uses the same endpoint and Content-Type header as the login code exchange; only the
         * grant parameters differ.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("connect/token")
        suspend fun refreshToken(
                @Body body: RequestBody
        ): SportXRToken?
    }
}
