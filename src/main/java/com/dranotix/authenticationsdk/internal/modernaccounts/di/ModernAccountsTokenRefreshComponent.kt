/*
 * Child of the modern accounts component that refreshes one back end's tokens; built with that
 * back end's ModernAccountsData.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * Retrofit is not bound in TokenRefreshModule, so it has to come from an ancestor component.
 */
@Subcomponent(modules = [ModernAccountsTokenRefreshComponent.TokenRefreshModule::class])
internal interface ModernAccountsTokenRefreshComponent {

    /**
     * The refresh object sees the ModernAccountsData given to this component's builder, so each
     * back end needs its own component.
     */
    fun tokenRefresh(): ModernAccountsTokenRefresh

    @Module
    interface TokenRefreshModule {
        @Module
        companion object {
            /**
             * The binding is unscoped, so every injection site gets a fresh retrofit.create proxy.
             */
            @Provides
            internal fun providesRefreshRepository(retrofit: Retrofit): ModernAccountsTokenRefreshRepository.Service =
                retrofit.create(ModernAccountsTokenRefreshRepository.Service::class.java)
        }
    }

    @Subcomponent.Builder
    interface Builder {
        /**
         * data must be set before build; otherwise Dagger's build throws IllegalStateException.
         */
        @BindsInstance
        fun data(data: ModernAccountsData): Builder
        fun build(): ModernAccountsTokenRefreshComponent
    }
}
