/*
 * Registers, in the TMDiscoveryAPI scope, the venue search query mapper, the venue search and
 * details use cases and the venue service facade built on them.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryVenueService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.usecase.venue.GetVenueDetailsUseCase
import com.dranotix.discoveryapi.usecase.venuesearch.GetVenueSearchUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryVenueServiceModule: Module = module {
    scope<TMDiscoveryAPI> {
        scoped { VenueSearchQueryMapper() }
        scoped {
            GetVenueSearchUseCase(
                get(),
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }
        scoped {
            GetVenueDetailsUseCase(
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }
        scoped {
            DiscoveryVenueService(
                get(),
                get(),
                get()
            )
        }
    }
}
