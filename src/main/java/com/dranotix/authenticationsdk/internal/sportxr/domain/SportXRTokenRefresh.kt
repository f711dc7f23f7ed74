/*
 * Refreshes the SportXR token through the repository, saves a non-null result under
 * AuthSource.SPORTXR, then returns it.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository
import javax.inject.Inject

internal class SportXRTokenRefresh @Inject constructor(
    val repository: SportXRRefreshRepository,
    val authDataSaver: AuthDataSaver
) {

    suspend fun refresh(): AuthToken? {
        val token = repository.refreshToken()
        // When the repository returns null, nothing is saved and null goes back to the caller.
        token?.let {
            authDataSaver.save(
                AuthSource.SPORTXR,
                it
            )
        }
        return token
    }
}
