/*
 * Answers OkHttp authentication challenges for SportXR requests by refreshing tokens and retrying
 * once. The refresh runs blocking inside the synchronous authenticate callback, and the retried
 * request carries a RETRY header so that a second challenge ends the cycle.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class SportXRAuthenticator(
    private val coroutineScope: CoroutineScope,
    private val configuration: TMApigeeConfig,
    private val refreshTokenContainer: RefreshTokenContainer
) : Authenticator {
    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {
        val request = response.request
        // A request that already carries RETRY has been retried once, and returning null makes
        // OkHttp give up and deliver the failed response.
        return if (request.headers["RETRY"] != null) {
            null
        } else {
            // If there is no wrapper or no SPORTXR token, this yields null, so no retry happens.
            runBlocking(coroutineScope.coroutineContext) { fetchRefreshToken() }
                ?.get(AuthSource.SPORTXR)?.let { authToken ->
                    request.newBuilder()
                        .header("access-token-sportxr", authToken.accessToken)
                        .header("RETRY", "false")
                        .build()
                }
        }
    }

    suspend fun fetchRefreshToken() =
        refreshTokenContainer.refreshTokenWrapper?.refreshToken(configuration)
}
