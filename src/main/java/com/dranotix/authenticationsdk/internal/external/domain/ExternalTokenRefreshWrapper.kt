/*
 * Refreshes tokens by asking the host app for a new external token and exchanging it again.
 * refreshToken reads the stored access token (ARCHTICS, else HOST) and passes it to
 * ExternalTokenProvider.refresh. It suspends until the success callback delivers a new token, then
 * logs in through ExternalRepository, which stores the results. Finally it rereads the stored
 * tokens into a map. All reads and writes go through authRepository under apiKey.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import kotlinx.coroutines.CompletableDeferred

class ExternalTokenRefreshWrapper(
    private val externalTokenProvider: ExternalTokenProvider,
    private val authRepository: AuthRepository,
    private val apiKey: String,
    private val externalRepository: ExternalRepository
) : RefreshTokenWrapper {

    override suspend fun refreshToken(config: TMApigeeConfig): Map<AuthSource, AuthToken> {
        // Null when nothing is stored for either source, and the provider receives it as is.
        val externalTokenCache = authRepository.getAuthData(
            consumerKey = apiKey,
            authSource = AuthSource.ARCHTICS,
            authType = AuthRepository.AuthType.ACCESS_TOKEN
        ) ?: authRepository.getAuthData(
            consumerKey = apiKey,
            authSource = AuthSource.HOST,
            authType = AuthRepository.AuthType.ACCESS_TOKEN
        )

        // Bridges the callback-based provider into this suspend function: the await below resumes
        // once the success callback completes it.
        val deferredToken = CompletableDeferred<String>()

        externalTokenProvider.refresh(
            externalTokenCache,
            { deferredToken.complete(it) },
            { code, message -> throw ServerException(code ?: 0, message) }
        )

        val externalToken = deferredToken.await()

        // The returned token is ignored, because the results are read back from authRepository,
        // where the login call saved them.
        externalRepository.loginWithExternalToken(
            null,
            externalToken,
            config
        )

        // Holds only the sources that have a stored access token, so it can be empty.
        val result: MutableMap<AuthSource, AuthToken> = mutableMapOf()

        retrieveAuthToken(AuthSource.ARCHTICS)?.let {
            result[it.first] = it.second
        }

        retrieveAuthToken(AuthSource.HOST)?.let {
            result[it.first] = it.second
        }

        return result
    }

    fun retrieveAuthToken(authSource: AuthSource): Pair<AuthSource, AuthToken>? {
        val accessToken = authRepository.getAuthData(
            consumerKey = apiKey,
            authSource = authSource,
            authType = AuthRepository.AuthType.ACCESS_TOKEN,
        )

        // A missing expiration becomes 0, and a stored value that is not a number makes toLong
        // throw NumberFormatException.
        val expirationTime = (authRepository
            .getAuthData(
                consumerKey = apiKey,
                authSource = authSource,
                authType = AuthRepository.AuthType.ACCESS_TOKEN_EXPIRATION
            )
            ?.toLong() ?: 0L)

        return if (accessToken != null) {
            Pair(
                first = authSource,
                second = AuthToken(
                    accessToken = accessToken,
                    expiresAt = expirationTime
                )
            )
        } else {
            null
        }
    }
}
