/*
 * Lets OkHttp answer an authentication challenge by refreshing the federated tokens and retrying
 * the failed request once with a new Archtics access token. authenticate reads the API key from
 * the failed request and blocks on fetchRefreshToken. That method finds the FederatedComponent
 * registered under the key and runs a refresh. The request is then copied with the new token and a
 * RETRY marker, and a request that already carries the marker gets null, so OkHttp stops retrying.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.FederatedComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefreshWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class FederatedAuthenticator(val coroutineScope: CoroutineScope,
                             val configuration: TMApigeeConfig) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        return if (request.headers["RETRY"] == null) {
            // runBlocking holds the OkHttp thread in the scope's context until the refresh
            // finishes, because authenticate must return its request synchronously.
            val result = runBlocking(coroutineScope.coroutineContext) {
                fetchRefreshToken(request.headers["X-API-Key"] ?: "")
            }

            if (result != null) {
                // If the refreshed map has no Archtics token, no retry is made, even when other
                // sources did refresh.
                val archticsToken = result[AuthSource.ARCHTICS] ?: return null

                request.newBuilder()
                        .header("Access-Token-Archtics", archticsToken.accessToken)
                        .header("RETRY", "false")
                        .build()
            } else {
                null
            }
        } else {
            null
        }
    }

    suspend fun fetchRefreshToken(apiKey: String): Map<AuthSource, AuthToken>? {
        // If nothing is registered under the key, or the entry is another component type, the safe
        // cast yields null and no refresh runs.
        val parentComponent = SingletonComponentProvider.componentsMap[apiKey] as? FederatedComponent
        return if (parentComponent != null) {
            FederatedTokenRefreshWrapper(parentComponent.refreshComponentBuilder()).refreshToken(configuration)
        } else {
            Timber.e("ParentComponent is wrong configured")
            null
        }
    }
}
