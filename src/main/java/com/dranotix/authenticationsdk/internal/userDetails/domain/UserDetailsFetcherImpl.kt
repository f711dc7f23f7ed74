/*
 * Gathers the stored access token and HMAC id for each of the host, Archtics and MFX sources. If
 * at least one token exists, it sends them to the user-details repository as one header set per
 * backend. All six reads and the request run in withContext on the IO dispatcher, and
 * fetchDetails' result is returned unchanged.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserDetailsFetcherImpl @Inject constructor(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val apiKey:String
) : UserDetailsFetcher {
    override suspend fun fetch(memberId:String): Either<Error, TMMemberInfo> {
        return withContext(Dispatchers.IO){
            val hostToken = authRepository.getAuthData(
                apiKey, AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN
            )
            val hostKid = authRepository.getAuthData(
                apiKey, AuthSource.HOST, AuthRepository.AuthType.HMAC_ID
            )
            val archticsToken = authRepository.getAuthData(
                apiKey, AuthSource.ARCHTICS, AuthRepository.AuthType.ACCESS_TOKEN
            )
            val archticsKid = authRepository.getAuthData(
                apiKey, AuthSource.ARCHTICS, AuthRepository.AuthType.HMAC_ID
            )
            val mfxToken = authRepository.getAuthData(
                apiKey, AuthSource.MFX, AuthRepository.AuthType.ACCESS_TOKEN
            )

            val mfxKid = authRepository.getAuthData(
                apiKey, AuthSource.MFX, AuthRepository.AuthType.HMAC_ID
            )

            // No access token for any backend, nothing to fetch
            if (hostToken.isNullOrBlank() && mfxToken.isNullOrBlank() && archticsToken.isNullOrBlank()) {
                // Returning from the withContext block ends fetch with an Error built from its
                // defaults, before any request is made.
                return@withContext Either.Error(Error())
            }

            // Entries are added in host, Archtics, MFX order, and a source with a null token gets
            // no entry.
            val headersList: MutableList<UserDetailsRepository.HeaderData> = mutableListOf()
            // Only null is tested here, so a blank but non-null token still gets an entry when
            // another source passed the check above; for example, a host token of "" together with
            // an MFX token sends both entries.
            if (hostToken != null) {
                headersList.add(
                    UserDetailsRepository.HeaderData(
                        type = UserDetailsRepository.HeaderData.BackendType.HOST,
                        headers = mutableMapOf("Access-Token-Host" to hostToken),
                        hmacId = hostKid
                    )
                )
            }

            if (archticsToken != null) {
                val headers = hashMapOf("Access-Token-Archtics" to archticsToken)
                // memberId goes only to the Archtics backend and only when it is non-empty, so an
                // empty string leaves the member-id header out.
                if(memberId.isNotEmpty()){
                    headers["member-id"] = memberId
                }
                headersList.add(
                    UserDetailsRepository.HeaderData(
                        type = UserDetailsRepository.HeaderData.BackendType.ARCHTICS,
                        headers = headers,
                        hmacId = archticsKid
                    )
                )
            }

            if (mfxToken != null) {
                headersList.add(
                    UserDetailsRepository.HeaderData(
                        type = UserDetailsRepository.HeaderData.BackendType.MICROFLEX,
                        headers = mutableMapOf("Access-Token-MFX" to mfxToken),
                        hmacId = mfxKid
                    )
                )
            }
            // Each entry's hmacId can be null, because the HMAC id reads are never checked before
            // use.
            return@withContext userDetailsRepository.fetchDetails(
                headersList
            )
        }
    }
}
