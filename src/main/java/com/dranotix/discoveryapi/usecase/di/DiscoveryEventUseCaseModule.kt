/*
 * Registers the event use cases and the event service as Koin definitions scoped to
 * TMDiscoveryAPI.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryEventService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Dependency injection module for Discover event use cases
 * */
val discoveryEventUseCaseModule: Module = module {
    // These definitions resolve only inside a TMDiscoveryAPI scope, and each is created once per
    // scope.
    scope<TMDiscoveryAPI> {
        scoped {
            // The first two arguments are resolved by type, while the dispatcher is found by its
            // qualifier, and resolution fails if no definition carries it.
            GetEventDetailsUseCase(
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }

        // Constructor arguments are resolved by type.
        scopedOf(::DiscoveryEventService)

        scoped {
            // Unlike event details, list loading gets the main dispatcher rather than the IO one.
            GetEventListUseCase(
                get(),
                get(),
                get(named("MainDispatchers"))
            )
        }
    }
}
