/*
 * Sets up a Dagger subcomponent whose only output is a FederatedTokenRefresh interactor.
 * FederatedRefreshRepository is bound to its Impl, and the refresh Service is created by Retrofit
 * from an instance the parent graph must provide. FederatedTokenRefreshWrapper calls build() on
 * every refresh, so each refresh gets a new object graph.
 */
package com.dranotix.authenticationsdk.internal.federated.di

import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefresh

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

import retrofit2.Retrofit

@Subcomponent(modules = [FederatedRefreshComponent.TokenRefreshModule::class])
interface FederatedRefreshComponent {

    fun refreshInteractor(): FederatedTokenRefresh

    @Module
    interface TokenRefreshModule {

        @Binds
        fun bindsRefreshRepository(impl: FederatedRefreshRepository.Impl): FederatedRefreshRepository

        @Module
        companion object {
            @Provides
            internal fun providesRefreshService(retrofit: Retrofit): FederatedRefreshRepository.Service {
                // No scope is declared, so each resolution creates a new Retrofit proxy.
                return retrofit.create(FederatedRefreshRepository.Service::class.java)
            }
        }
    }

    @Subcomponent.Builder
    interface Builder {
        fun build(): FederatedRefreshComponent
    }
}
