/*
 * Fetches member details from the SportXR backend. On the IO dispatcher it reads the stored
 * SportXR access token for the injected API key. If a token is present, it sends that token as the
 * only header set to the user details repository and returns the repository's result directly.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SportXRUserDetailsFetcher @Inject constructor(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val apiKey: String
) : UserDetailsFetcher {
    override suspend fun fetch(tmuid: String): Either<Error, TMMemberInfo> {
        // Both repository calls run inside Dispatchers.IO, so callers may invoke this from the
        // main thread.
        return withContext(Dispatchers.IO) {
            val token = authRepository.getAuthData(
                apiKey,
                AuthSource.SPORTXR,
                AuthRepository.AuthType.ACCESS_TOKEN,
            )

            // Without a stored access token no request is made: the caller gets Either.Error
            // wrapping a default Error, and only an info log records why.
            if (token == null) {
                Timber.i("Token null")
                return@withContext Either.Error(Error())
            } else {
                // A single HeaderData of backend type SPORTXR carries the token under the
                // access-token-sportxr header, with null as its third argument.
                userDetailsRepository.fetchDetails(
                    listOf(
                        UserDetailsRepository.HeaderData(
                            UserDetailsRepository.HeaderData.BackendType.SPORTXR,
                            hashMapOf(Pair("access-token-sportxr", token)),
                            null
                        )
                    )
                )
            }

        }
    }
}
