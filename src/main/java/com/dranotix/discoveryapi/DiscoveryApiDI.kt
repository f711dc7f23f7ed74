/*
 * Builds one standalone Koin application that holds every module of this SDK, kept apart from any
 * global Koin context. DiscoveryApiSdkComponent reads it on each getKoin call, so reassigning this
 * var redirects all later resolutions.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.usecase.di.discoveryClassificationUseCaseModule
import com.dranotix.category.usecase.di.categoryUseCaseModule
import com.dranotix.discoveryapi.di.authenticationSDKModule
import com.dranotix.discoveryapi.di.networkModule
import com.dranotix.discoveryapi.di.scopeModule
import com.dranotix.discoveryapi.di.useCaseMapperModule
import com.dranotix.discoveryapi.usecase.di.discoveryAttractionUseCasesModule
import com.dranotix.discoveryapi.usecase.di.discoveryEventUseCaseModule
import com.dranotix.discoveryapi.usecase.di.discoveryVenueServiceModule
import com.dranotix.promoted.usecase.di.discoveryPromotedAdUseCaseModule
import com.dranotix.promoted.usecase.di.promotedAdLinkUseCase
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

object DiscoveryApiDI {
    var koinApplication: KoinApplication = koinApplication {
        // Modules resolve dependencies from each other here. For example, the classification use
        // case takes its CategoryService and CategoryMapper from other modules in this list, so
        // removing one only fails when a dependent is first resolved.
        modules(
                scopeModule,
                networkModule,
                useCaseMapperModule,
                discoveryVenueServiceModule,
                discoveryEventUseCaseModule,
                discoveryAttractionUseCasesModule,
                authenticationSDKModule,
                categoryUseCaseModule,
                promotedAdLinkUseCase,
                discoveryClassificationUseCaseModule,
                discoveryPromotedAdUseCaseModule
        )
    }
}
