/*
 * Registers Koin definitions for the promoted-ad use case and service, both held in a scope tied
 * to TMDiscoveryAPI.
 */
package com.dranotix.promoted.usecase.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.usecase.DiscoveryPromotedService
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryPromotedAdUseCaseModule = module {

    // Scoped instances are shared within one TMDiscoveryAPI scope and dropped when it closes.
    scope<TMDiscoveryAPI> {

        scoped<GetPromotedAdResponseUseCase> {
            GetPromotedAdResponseUseCase(
                get(),
                get(named("IODispatchers"))
            )
        }

        // Takes the use case from this same scope, so both share one instance.
        scoped<DiscoveryPromotedService> {
            DiscoveryPromotedService(
                promotedAdResponseUseCase = get()
            )
        }
    }
}
