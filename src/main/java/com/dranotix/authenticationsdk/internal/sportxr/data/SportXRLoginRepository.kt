/*
 * Exchanges an OAuth authorization code and PKCE code verifier for a SportXR token. Impl builds
 * the form parameters, joins them with buildUrlPath into a request body, and posts that body to
 * connect/token through the Retrofit Service. A returned SportXRToken becomes an AuthToken. Any
 * thrown exception is logged, and the method then returns null.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import timber.log.Timber

internal interface SportXRLoginRepository {

    suspend fun fetchToken(code: String, codeVerifier: String): AuthToken?

    @Suppress("UNUSED")
    class Impl @Inject constructor(
            private val service: Service,
            private val sportXR: SportXR
    ) : SportXRLoginRepository {

        override suspend fun fetchToken(code: String, codeVerifier: String): AuthToken? {
            val params = mutableMapOf<String, String>()
            params["grant_type"] = "authorization_code"
            params["code"] = code
            // redirect_uri and client_id are sent only when the SportXR configuration has them;
            // the redirect scheme is URL-encoded as UTF-8 here.
            sportXR.redirectScheme?.let {
                params["redirect_uri"] = URLEncoder.encode(it, "utf-8")
            }
            sportXR.consumerKey?.let {
                params["client_id"] = it
            }
            params["code_verifier"] = codeVerifier

            // The body is created as text/plain, while exchangeToken declares an
            // application/x-www-form-urlencoded Content-Type header.
            val data = params.buildUrlPath().toRequestBody("text/plain".toMediaTypeOrNull())

            return try {
                // A null response and a failed call both give null, so callers cannot tell them
                // apart.
                service.exchangeToken(data)?.let { AuthToken.fromSportXRToken(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }
    }

    interface Service {

        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("connect/token")
        suspend fun exchangeToken(
                @Body body: RequestBody
        ): SportXRToken?
    }
}
