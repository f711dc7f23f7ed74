/*
 * Builds the SportXR logout graph as a Dagger subcomponent. Callers supply a SportXR instance
 * through the builder and then call logoutInteractor(). That returns SportXRLogoutInteractor.Impl,
 * backed by SportXRLogoutRepository.Impl and the Retrofit service made here.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(
    modules = [
        SportXRLogoutComponent.LogoutModule::class
    ]
)
internal interface SportXRLogoutComponent {

    fun logoutInteractor(): SportXRLogoutInteractor

    @Subcomponent.Builder
    interface Builder {
        /**
         * The SportXR instance must be set before build(), or the generated builder throws.
         */
        @BindsInstance
        fun data(data: SportXR): Builder

        fun build(): SportXRLogoutComponent
    }

    @Module
    interface LogoutModule {

        /**
         * This binding supplies the logout interactor that logoutInteractor() returns.
         */
        @Binds
        fun bindsLogoutInteractor(
            interactor: SportXRLogoutInteractor.Impl
        ): SportXRLogoutInteractor

        @Binds
        fun bindsLogoutRepository(
            repository: SportXRLogoutRepository.Impl
        ): SportXRLogoutRepository

        @Module
        companion object {
            @Provides
            internal fun providesLogoutService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String,
            ): SportXRLogoutRepository.Service {
                // Creates the service from a Retrofit copy pointed at the qualified base URL, so
                // the injected Retrofit keeps its own base URL.
                return retrofit.newBuilder()
                    .baseUrl(baseUrl)
                    .build()
                    .create(SportXRLogoutRepository.Service::class.java)
            }
        }
    }
}
