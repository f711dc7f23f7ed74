/*
 * Fetches an MFA client token from the backend for a user signed in through the host. Impl first
 * reads the stored host access token and returns null at once if there is none. Otherwise it
 * builds the base headers through HeadersBuilder, adds the host token, member id and stored
 * session ids, then calls Service. The JSON reply is parsed into MFATokenResponse, and callers
 * receive only its clientToken. Any exception is logged and becomes null, so callers get null both
 * when no one is logged in and when the request fails.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import timber.log.Timber

internal interface MFATokenRepository {

    interface Service {
        @POST("mfa/client/token")
        suspend fun fetchToken(
            @HeaderMap headers: Map<String, String>
        ): MFATokenResponse?
    }

    suspend fun fetchToken(host: String, memberId: String): String?

    class Impl @Inject constructor(
        val service: Service,
        val authRepository: AuthRepository,
        val headersBuilder: HeadersBuilder,
        @Qualifiers.ApiKey val consumerKey: String,
        val userDetailsLocalRepository: UserDetailsLocalRepository
    ) : MFATokenRepository {

        override suspend fun fetchToken(host: String, memberId: String): String? {
            val hostToken =
                authRepository.getAuthData(consumerKey, AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN)

            if (hostToken == null) {
                Timber.w("Token Missing")
                return null
            }

            // Missing session ids are sent as empty strings rather than left out, so all four
            // extra headers are always present on the request.
            val sid = userDetailsLocalRepository.getString("USER_DETAILS_SID") ?: ""
            val bid = userDetailsLocalRepository.getString("USER_DETAILS_BID") ?: ""

            val header = headersBuilder.build(
                AuthSource.HOST.name,
                host,
                tag = "MFATokenRepository.Impl"
            )
            // These are set after build, so they replace any entries with the same names that the
            // builder added. The returned map must be mutable for this assignment to compile.
            header["Access-Token-Host"] = hostToken
            header["x-host-member-id"] = memberId
            header["X-TM-SESSION-SID"] = sid
            header["X-TM-SESSION-BID"] = bid

            return try {
                val response = service.fetchToken(
                    headers = header
                )
                // A null response also yields null, so callers can't tell an empty reply from a
                // failed call.
                response?.clientToken
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class MFATokenResponse(
        @Json(name = "clientToken")
        val clientToken: String
    )
}
