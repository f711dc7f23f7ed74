/*
 * Registers one shared PrismicMapper and builds a fresh GetPrismicDetailsUseCase on each lookup.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.prepurchase.discovery.usecase.prismic.GetPrismicDetailsUseCase
import com.dranotix.prepurchase.discovery.usecase.prismic.PrismicMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

val prismicUseCaseModule = module {
    single { PrismicMapper() }
    factory {
        // The dispatcher is found by the IO_DISPATCHERS qualifier, so scopeModule must also be
        // loaded.
        GetPrismicDetailsUseCase(get(), get(), get(named(IO_DISPATCHERS)))
    }
}
