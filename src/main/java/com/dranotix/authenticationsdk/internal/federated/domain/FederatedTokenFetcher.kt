/*
 * Performs federated email and password login. Input is checked on the device first, then the
 * repository fetches an ARCHTICS token, which is saved through AuthDataSaver before it is
 * returned. All of the work runs on Dispatchers.IO.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import android.util.Patterns

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches Federated Token and does sanity check on data.
 *
 * @property repository that talks to API
 * @constructor Sets the Federated Token fetcher repository
 */
internal class FederatedTokenFetcher @Inject constructor(
    private val repository: FederatedLoginRepository,
    private val authDataSaver: AuthDataSaver
) {

    suspend fun fetchToken(email: String, password: String): AuthToken? {
        return withContext(Dispatchers.IO) {
            // A blank field, or an email that fails Android's EMAIL_ADDRESS pattern, returns null
            // with no network call. For example, "user@" is rejected here.
            return@withContext if (email.isBlank() || password.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(
                    email
                ).matches()
            ) {
                null
            } else {
                val provider = AuthSource.ARCHTICS
                // Auth data is saved only when the repository returns a token. A null result is
                // passed straight back and stored auth data is left untouched.
                repository.fetchToken(email, password, provider)
                    ?.also { authData -> authDataSaver.save(provider, authData) }
            }
        }
    }
}
