/*
 * Assembles the SportXR token refresh graph. The builder binds a SportXR instance, and
 * refreshInteractor() yields SportXRTokenRefresh by constructor injection. That class receives
 * SportXRRefreshRepository.Impl, whose Retrofit service is built here.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(
    modules = [
        SportXRRefreshComponent.RefreshModule::class
    ]
)
internal interface SportXRRefreshComponent {

    fun refreshInteractor(): SportXRTokenRefresh

    @Subcomponent.Builder
    interface Builder {
        /**
         * Must be set before build(), because Dagger's generated builder fails at build time if
         * this instance is missing.
         */
        @BindsInstance
        fun data(data: SportXR): Builder

        fun build(): SportXRRefreshComponent
    }

    @Module
    interface RefreshModule {

        @Binds
        fun bindsRefreshRepository(
            refreshRepository: SportXRRefreshRepository.Impl
        ): SportXRRefreshRepository

        @Module
        companion object {
            @Provides
            internal fun providesRefreshService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String,
            ): SportXRRefreshRepository.Service {
                // newBuilder keeps the injected Retrofit's converters and client, so the refresh
                // service differs only in its base URL.
                return retrofit.newBuilder()
                    .baseUrl(baseUrl)
                    .build()
                    .create(SportXRRefreshRepository.Service::class.java)
            }
        }
    }
}
