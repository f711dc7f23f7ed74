/*
 * Exchanges an external token with the server and maps the answer to the tokens of each back end.
 * A token the server does not know a fan for (HTTP 404) means a new user: NewUserException, so
 * the caller can show the regular sign-in instead.
 */
package com.dranotix.authenticationsdk.internal.external.data.datasources

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.HttpErrorCodes
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import retrofit2.HttpException

internal class ExternalDataSourceImpl(
    private val externalAPI: ExternalAPI,
    private val apiKey: String,
    private val headersBuilder: HeadersBuilder
) : ExternalDataSource {

    override suspend fun loginWithExternalToken(
        authSource: String,
        externalToken: String,
        archticsClientId: String,
        archticsPlacementId: String,
        archticsIntegratorId: String,
        localeString: String,
        disableGuestUserFallback: Boolean
    ): List<Pair<AuthSource, AuthToken>> {
        val headers = headersBuilder.build(authSource, "", tag = "ExternalDataSourceImpl")
        val response = try {
            externalAPI.exchange(
                headers,
                ExternalAPI.ExchangeRequest(
                    externalToken, authSource, archticsClientId, archticsPlacementId,
                    archticsIntegratorId, localeString, disableGuestUserFallback
                )
            )
        } catch (e: HttpException) {
            if (e.code() == HttpErrorCodes.HTTP_NOT_FOUND) throw NewUserException.INSTANCE
            throw ServerException(e.code(), e.message())
        }
        return AuthToken.fromExternalAuthToken(response, true)
    }
}
