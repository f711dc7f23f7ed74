/*
 * Exposes the remote SportXR logout as a domain call. Impl forwards it to the injected repository
 * and returns the repository's Boolean unchanged.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository
import javax.inject.Inject

internal interface SportXRLogoutInteractor {
    val repository: SportXRLogoutRepository
    suspend fun logout(): Boolean

    class Impl @Inject constructor(
        override val repository: SportXRLogoutRepository
    ) : SportXRLogoutInteractor {
        override suspend fun logout() = repository.logout()
    }
}
