/*
 * Child of the modern accounts component that fetches the signed-in user's details.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsFetcherModule
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import dagger.Subcomponent

/**
 * This uses the same two user-details modules as the federated details child, but their
 * dependencies are resolved from the modern accounts parent instead.
 */
@Subcomponent(modules = [UserDetailsFetcherModule::class, UserDetailsRepositoryModule::class])
interface ModernAccountsDetailsComponent {

    fun userDetailsFetcher(): UserDetailsFetcher

    /**
     * The builder takes nothing but build(), so the fetcher's inputs come entirely from module
     * bindings and the parent graph.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsDetailsComponent
    }
}
