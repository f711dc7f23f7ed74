/*
 * Ends the SportXR session. It reads the stored ID token from AuthRepository, using the ApiKey
 * consumer key, and sends it as id_token_hint in a GET to connect/endsession. logout returns true
 * once that call completes. It returns false after logging any exception.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.http.GET
import retrofit2.http.Query
import timber.log.Timber

internal interface SportXRLogoutRepository {

    suspend fun logout(): Boolean

    class Impl @Inject constructor(
            private val service: Service,
            private val authRepository: AuthRepository,
            @Qualifiers.ApiKey
            private val consumerKey: String
    ) : SportXRLogoutRepository {

        override suspend fun logout() =
                authRepository.getAuthData(consumerKey, AuthSource.SPORTXR, AuthRepository.AuthType.ID_TOKEN).let { idToken ->
                    try {
                        // A missing ID token is sent as an empty string. The post-logout redirect
                        // is the literal "redirect_uri".
                        service.logout(idToken.orEmpty(), "redirect_uri")

                        true
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Timber.w(e)

                        false
                    }
                }
    }

    interface Service {

        @GET("connect/endsession")
        @Suppress("UNUSED")
        suspend fun logout(
                @Query("id_token_hint") token: String,
                @Query("post_logout_redirect_uri") redirectUri: String
        )
    }
}
