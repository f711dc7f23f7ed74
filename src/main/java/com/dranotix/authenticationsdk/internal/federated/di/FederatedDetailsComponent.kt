/*
 * Child of the federated component that fetches the signed-in user's details.
 */
package com.dranotix.authenticationsdk.internal.federated.di

import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsFetcherModule
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import dagger.Subcomponent

/**
 * Anything the two user-details modules need but do not provide is resolved from the parent
 * federated component's graph.
 */
@Subcomponent(modules = [UserDetailsFetcherModule::class, UserDetailsRepositoryModule::class])
interface FederatedDetailsComponent {

    fun detailsInteractor(): UserDetailsFetcher

    @Subcomponent.Builder
    interface Builder {
        fun build(): FederatedDetailsComponent
    }
}
