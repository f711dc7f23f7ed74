/*
 * Koin module that registers the discovery dependencies as singletons.
 */
package com.dranotix.purchase.internal.data.discovery.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.discovery.DiscoveryFactory
import com.dranotix.purchase.internal.data.discovery.mapper.MarketDomainMapper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val discoveryModule = module {
    // The get() argument is resolved from the MarketDomainMapper single declared below.
    single { DiscoveryFactory(androidContext(), get()) }
    single { MarketDomainMapper() }
    // Needs a String API key and a TMDiscoveryAPI market, passed as parameters when first
    // resolved. As a single, later resolutions reuse that first instance.
    single { parametersHolder ->
        TMDiscoveryAPI.Builder()
            .apiKey(parametersHolder.get<String>())
            .market(parametersHolder.get<TMMarketDomain>())
            .build()
    }
}
