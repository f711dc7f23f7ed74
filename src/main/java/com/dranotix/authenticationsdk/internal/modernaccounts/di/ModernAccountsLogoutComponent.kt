/*
 * Child of the modern accounts component for signing out; each back end has a grandchild built
 * with its ModernAccountsData that yields its LogoutInteractor.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * Only LogoutModule is installed and it does not bind Retrofit, so the Retrofit it needs must come
 * from an ancestor component; the three grandchildren inherit the service binding.
 */
@Subcomponent(modules = [ModernAccountsLogoutComponent.LogoutModule::class])
internal interface ModernAccountsLogoutComponent {

    /**
     * Each accessor hands out a new builder, so every call to build makes a separate grandchild
     * with its own ModernAccountsData.
     */
    fun archticsSubcomponentLogout(): ArchticsSubcomponent.Builder

    fun mfxSubcomponentLogout(): MfxSubcomponentLogout.Builder

    fun hostSubcomponentLogout(): HostSubcomponentLogout.Builder

    /**
     * The three grandchildren share one shape: a ModernAccountsData goes in at build time and a
     * LogoutInteractor comes out. Only their types differ.
     */
    @Subcomponent
    interface ArchticsSubcomponent {
        fun logoutInteractor(): LogoutInteractor

        @Subcomponent.Builder
        interface Builder {
            /**
             * Binding the instance lets LogoutInteractor and its dependencies inject this
             * ModernAccountsData; build fails with IllegalStateException if data was never called.
             */
            @BindsInstance
            fun data(data: ModernAccountsData): Builder
            fun build(): ArchticsSubcomponent
        }
    }

    @Subcomponent
    interface HostSubcomponentLogout {
        fun logoutInteractor(): LogoutInteractor

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun data(data: ModernAccountsData): Builder
            fun build(): HostSubcomponentLogout
        }
    }

    @Subcomponent
    interface MfxSubcomponentLogout {
        fun logoutInteractor(): LogoutInteractor

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun data(data: ModernAccountsData): Builder
            fun build(): MfxSubcomponentLogout
        }
    }

    @Module
    interface LogoutModule {
        /**
         * Because the companion is itself a module, Dagger calls the provider statically on
         * Companion, as the generated factory does.
         */
        @Module
        companion object {
            /**
             * The binding is unscoped, so each request for the service calls retrofit.create again
             * and yields a new proxy.
             */
            @Provides
            internal fun providesLogoutRepository(retrofit: Retrofit): ModernAccountsLogoutRepository.Service =
                retrofit.create(ModernAccountsLogoutRepository.Service::class.java)
        }
    }

    /**
     * The builder has no setters, because this component needs nothing of its own beyond what its
     * parent supplies.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsLogoutComponent
    }
}
