/*
 * Asks the backend whether a device-verified MFA token (dvt) is still accepted for a member. Impl
 * needs a stored host access token and returns false without sending any request when there is
 * none. Otherwise it builds headers much like MFATokenRepository does, adds the dvt and a session
 * id taken from the injected unique id, and sends a GET. The response body is ignored, because
 * success depends only on whether the call returns without throwing.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import timber.log.Timber

internal interface MFAVerificationRepository {

    interface Service {
        @GET("mfa/device/validation")
        @Headers("Cache-Control: ")
        suspend fun validateMFAToken(
            @HeaderMap headers: Map<String, String>
        ): ResponseBody?
    }

    /**
     * Returns true only when the validation request completes. The consumerKey argument chooses
     * which stored host token is sent.
     */
    suspend fun verifyMFAToken(consumerKey: String, dvt: String, memberId: String): Boolean

    class Impl @Inject constructor(
        val authRepository: AuthRepository,
        val service: Service,
        val headersBuilder: HeadersBuilder,
        val userDetailsLocalRepository: UserDetailsLocalRepository,
        @Qualifiers.UniqueId private val uniqueId: String
    ) : MFAVerificationRepository {

        override suspend fun verifyMFAToken(consumerKey: String, dvt: String, memberId: String): Boolean {
            val hostToken =
                authRepository.getAuthData(consumerKey, AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN)

            if (hostToken == null) {
                Timber.w("We don't have token")
                return false
            }

            val sid = userDetailsLocalRepository.getString("USER_DETAILS_SID") ?: ""
            val bid = userDetailsLocalRepository.getString("USER_DETAILS_BID") ?: ""

            // The host is passed as empty here, while MFATokenRepository passes the caller's host
            // through.
            val header = headersBuilder.build(
                AuthSource.HOST.name,
                host = "",
                tag = "MFAVerificationRepository.Impl"
            )
            header["x-tmx-dvt"] = dvt
            header["Access-Token-Host"] = hostToken
            header["x-host-member-id"] = memberId
            header["X-TM-SESSION-SID"] = sid
            header["X-TM-SESSION-BID"] = bid
            header["Session-Id-Host"] = uniqueId
            // Any Throwable maps to false, including non-2xx replies, which Retrofit raises as
            // exceptions for suspend calls. A null or empty body still counts as true.
            return try {
                service.validateMFAToken(
                    headers = header
                )
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                false
            }
        }
    }
}
