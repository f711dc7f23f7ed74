/*
 * Registers, in the TMDiscoveryAPI scope, the attraction search and details use cases and the
 * attraction service facade built on them.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryAttractionService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryAttractionUseCasesModule: Module = module {
    // Each definition below lives in a TMDiscoveryAPI scope, so it is created once per scope
    // instance, shared inside it, and can be resolved only through such a scope.
    scope<TMDiscoveryAPI> {
        scoped {
            // Three arguments are resolved by type; the fourth must be registered under the
            // qualifier IODispatchers, or resolution fails.
            GetAttractionSearchUseCase(
                get(),
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }
        scoped {
            GetAttractionDetailsUseCase(
                get(),
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }
        scoped {
            // Built on first request from three dependencies resolved by type, then reused for the
            // life of the scope.
            DiscoveryAttractionService(
                get(),
                get(),
                get()
            )
        }
    }
}
