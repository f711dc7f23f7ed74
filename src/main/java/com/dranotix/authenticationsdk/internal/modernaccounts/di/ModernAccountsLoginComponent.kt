/*
 * Child of the modern accounts component for the login screen. Each back end (archtics, host,
 * microflex) has its own grandchild built with that back end's ModernAccountsData; it injects the
 * screen with the back end's login interactor, URL builder and custom tab client.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * The module's Retrofit and ColorTheme inputs are not bound here, so the parent supplies them. The
 * three back-end grandchildren inherit these bindings as well.
 */
@Subcomponent(modules = [ModernAccountsLoginComponent.ModernAccountsModule::class])
internal interface ModernAccountsLoginComponent {

    fun archticsSubcomponent(): ModernAccountsArchticsComponent.Builder

    fun hostSubcomponent(): ModernAccountsHostComponent.Builder

    fun mfxSubcomponent(): ModernAccountsMFXComponent.Builder

    /**
     * Each grandchild inherits this injection method, so the screen is wired the same way
     * whichever back end built the component. Only the bound ModernAccountsData differs.
     */
    interface ModernAccountsBaseComponent {
        fun injectModernAccountsScreen(screen: ModernAccountsLoginScreen)
    }

    @Subcomponent
    interface ModernAccountsArchticsComponent : ModernAccountsBaseComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder
            fun build(): ModernAccountsArchticsComponent
        }
    }

    /**
     * This has the same shape as the archtics child. The caller chooses the back end by which
     * builder it asks the parent for.
     */
    @Subcomponent
    interface ModernAccountsHostComponent : ModernAccountsBaseComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder
            fun build(): ModernAccountsHostComponent
        }
    }

    /**
     * This has the same shape as the other two children, and it also needs its ModernAccountsData
     * before build().
     */
    @Subcomponent
    interface ModernAccountsMFXComponent : ModernAccountsBaseComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder
            fun build(): ModernAccountsMFXComponent
        }
    }

    @Module
    interface ModernAccountsModule {
        @Module
        companion object {
            /**
             * The binding is unscoped, so a new service proxy is created from the parent's
             * Retrofit on each injection.
             */
            @Provides
            internal fun providesLoginRepository(retrofit: Retrofit): ModernAccountsLoginRepository.Service =
                retrofit.create(ModernAccountsLoginRepository.Service::class.java)

            /**
             * Each injection gets a new client, styled with the caller's color theme.
             */
            @Provides
            internal fun providesChromeCustomTabsClient(colors: TMAuthentication.ColorTheme): ChromeCustomTabsClient =
                ChromeCustomTabsClient(colors)
        }
    }

    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsLoginComponent
    }
}
