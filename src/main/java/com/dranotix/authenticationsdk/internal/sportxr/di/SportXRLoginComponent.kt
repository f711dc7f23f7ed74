/*
 * Wires the SportXR login screen as a Dagger subcomponent. The builder takes a SportXR instance,
 * and the module binds the token fetcher and login repository interfaces to their Impl classes.
 * The companion supplies the repository's Retrofit service. Injecting SportXRLoginScreen gives it
 * the fetcher, which uses the repository, which calls that service.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(
    modules = [
        SportXRLoginComponent.LoginModule::class
    ]
)
internal interface SportXRLoginComponent {

    fun injectSportXRScreen(fragment: SportXRLoginScreen)

    @Subcomponent.Builder
    interface Builder {
        // Call data before build(), because Dagger's generated builder fails on build() when this
        // bound instance is missing.
        @BindsInstance
        fun data(data: SportXR): Builder

        fun build(): SportXRLoginComponent
    }

    @Module
    interface LoginModule {

        @Binds
        fun bindsTokenFetcher(
            impl: SportXRTokenFetcher.Impl
        ): SportXRTokenFetcher

        @Binds
        fun bindsLoginRepository(
            repository: SportXRLoginRepository.Impl
        ): SportXRLoginRepository

        @Module
        companion object {
            /**
             * Each build of this component gets a new service, since the provider has no scope
             * annotation.
             */
            @Provides
            internal fun providesLoginService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String,
            ): SportXRLoginRepository.Service {
                // newBuilder copies the injected Retrofit's client and converters, so only the
                // base URL differs and the shared instance is left unchanged.
                return retrofit.newBuilder()
                    .baseUrl(baseUrl)
                    .build()
                    .create(SportXRLoginRepository.Service::class.java)
            }
        }
    }
}
