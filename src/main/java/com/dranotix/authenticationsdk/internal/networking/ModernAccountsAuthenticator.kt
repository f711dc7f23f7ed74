/*
 * Refreshes Modern Accounts tokens when OkHttp reports an authentication challenge, then builds
 * one retry of the failed request. authenticate blocks on fetchRefreshToken, which resolves the
 * ModernAccountsComponent registered under the request's X-API-Key header and refreshes the
 * tokens. It then replaces only the Host and Archtics token headers that the original request
 * already carried. The RETRY header marks the copy, so a second challenge on it returns null and
 * ends the loop.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class ModernAccountsAuthenticator(val coroutineScope: CoroutineScope,
                                  val configuration: TMApigeeConfig) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        return if (request.headers["RETRY"] == null) {

            val tokensResult = runBlocking(coroutineScope.coroutineContext) {
                fetchRefreshToken(request.headers["X-API-Key"] ?: "")
            }
            // Unlike the federated path, a failed refresh still produces a retry: the copy keeps
            // its old token headers and gains only the RETRY marker.
            val newRequest = request.newBuilder()

            if (request.header("Access-Token-Host") != null && tokensResult != null) {
                // A source missing from the refreshed map leaves that header at its old value
                // rather than removing it.
                tokensResult[AuthSource.HOST]?.also {
                    newRequest.header("Access-Token-Host", it.accessToken)
                }
            }

            if (request.header("Access-Token-Archtics") != null && tokensResult != null) {
                tokensResult[AuthSource.ARCHTICS]?.also {
                    newRequest.header("Access-Token-Archtics", it.accessToken)
                }
            }

            newRequest.header("RETRY", "false").build()
        } else {
            null
        }
    }

    private suspend fun fetchRefreshToken(apiKey: String): Map<AuthSource, AuthToken?>? {
        val parentComponent = SingletonComponentProvider.componentsMap[apiKey] as? ModernAccountsComponent
        return if (parentComponent != null) {
            ModernAccountsTokenRefreshWrapper(parentComponent.modernAccountsRefreshTokenComponent()).refreshToken(configuration)
        } else {
            Timber.e("ParentComponent configured wrong")
            null
        }
    }
}
