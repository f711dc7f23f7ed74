/*
 * Turns an authorization code into a SportXR token. Impl checks the returned state against the
 * expected one, then asks the login repository for a token using the code and verifier. Any token
 * it gets is saved under AuthSource.SPORTXR.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository
import javax.inject.Inject

internal interface SportXRTokenFetcher {
    val repository: SportXRLoginRepository
    val authDataSaver: AuthDataSaver

    suspend fun fetchToken(
        returnedState: String,
        originalState: String,
        codeVerifier: String,
        code: String
    ): AuthToken?

    class Impl @Inject constructor(
        override val repository: SportXRLoginRepository,
        override val authDataSaver: AuthDataSaver
    ) : SportXRTokenFetcher {
        override suspend fun fetchToken(
            returnedState: String,
            originalState: String,
            codeVerifier: String,
            code: String
        ): AuthToken? {
            // A blank original state or a mismatched returned state gives null before any request
            // is made. For example, returnedState "a1" with originalState "" or "b2" never reaches
            // the repository.
            if (originalState.isNotBlank() && returnedState == originalState) {
                val token = repository.fetchToken(code, codeVerifier)
                // A null token is returned without being saved.
                token?.let {
                    authDataSaver.save(
                        AuthSource.SPORTXR,
                        it
                    )
                }
                return token
            }
            return null
        }
    }
}
