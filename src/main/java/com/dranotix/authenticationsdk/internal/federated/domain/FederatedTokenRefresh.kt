/*
 * Refreshes the federated token using the given consumer key and secret. On success it stores the
 * new token under AuthSource.ARCHTICS and then returns it.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver

import javax.inject.Inject

/** Federated Token Refresh interactor. */
class FederatedTokenRefresh @Inject internal constructor(
    private val federatedRefreshRepository: FederatedRefreshRepository,
    private val authDataSaver: AuthDataSaver
) {
    suspend fun refresh(consumerSecret: String, consumerKey: String): AuthToken? {
        // A null from the repository is returned as it is, and any auth data saved earlier is left
        // untouched.
        return federatedRefreshRepository.refreshToken(
            clientSecret = consumerSecret,
            clientId = consumerKey
        )?.also { authData -> authDataSaver.save(AuthSource.ARCHTICS, authData) }
    }
}
