/*
 * Koin definitions that wire the deep-link view model. The view model is created fresh on each
 * request, but its JS bridge and its discovery listener are singletons. Both share the one
 * listener registered under "DeepLinkModule", so events passed through the bridge reach the same
 * listener the view model holds. The discovery API client is a single built from two definition
 * parameters, so only the values given at its first resolution take effect.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMDiscoveryListenerImpl
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

val deepLinkViewModelModule = module {
    // The qualifier is spelled "DeeplinkViewModel", so callers must use exactly that string.
    factory<DeepLinkViewModel>(named("DeeplinkViewModel")) {
        DeepLinkViewModel(
                savePrepurchaseCookieUseCase = get(),//SavePrepurchaseCookieUseCase
                timeDuration = get(),//TimeDuration
                ualPageViewMapper = get(),//UALPageViewMapper
                ualUserActionMapper = get(),//UALUserActionMapper
                dataPrePurchaseDataStoreManager = get(),//PrePurchaseDataStore
                menuDelegate = get(),//MenuDelegate
                tmDiscoveryListener = get(named("DeepLinkModule")),
                discoveryJsInterface = get(named("DeeplinkJS")) //DiscoveryJsInterface
        )
    }

    single<DiscoveryJsInterface>(named("DeeplinkJS")) {
        DiscoveryJsInterface(
                listener = get(named("DeepLinkModule")),
                mapper = get()
        )
    }

    // The JS bridge and every view model both resolve this same instance.
    single<TMDiscoveryListener>(named("DeepLinkModule")) {
        TMDiscoveryListenerImpl()
    }

    // Each view model gets its own delegate and a new mapper.
    factory<MenuDelegate> { MenuDelegateImpl(menuVisibilityMapper = get()) }

    factory { MenuVisibilityMapper() }

    // API key and market domain are supplied as definition parameters
    single { parametersHolder ->
        TMDiscoveryAPI.Builder()
            .apiKey(parametersHolder.get<String>())
            .market(parametersHolder.get<TMMarketDomain>())
            .build()
    }

}
