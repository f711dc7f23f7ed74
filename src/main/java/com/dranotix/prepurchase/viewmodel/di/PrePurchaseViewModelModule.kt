/*
 * Registers the pre-purchase discovery dependencies with Koin. One listener instance, qualified
 * "PrePurchaseListener", is shared by the JS interface singleton and by every view model, so web
 * page callbacks and the view model use the same object. The menu classes and the view model are
 * factories, so each resolution builds a new one.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMDiscoveryListenerImpl
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

val prePurchaseViewModelModule = module {

    // This qualifier string must match the two lookups below, or Koin fails to resolve it when
    // they are created.
    single<TMDiscoveryListener>(named("PrePurchaseListener")) { TMDiscoveryListenerImpl() }

    single<DiscoveryJsInterface>(named("PurchaseJS")) {
        DiscoveryJsInterface(
            listener = get(named("PrePurchaseListener")),
            mapper = get()
        )
    }

    // Being a factory, each view model gets its own delegate, while the listener stays shared.
    factory<MenuDelegate> { MenuDelegateImpl(menuVisibilityMapper = get()) }

    factory<MenuVisibilityMapper> { MenuVisibilityMapper() }

    // Each unqualified get() below must match a definition in a loaded module, or creating the
    // view model fails.
    factory<PrePurchaseViewModel>(named("PrepurchaseVM")) {
        PrePurchaseViewModel(
            savePrepurchaseCookieUseCase = get(),
            timeDuration = get(),
            ualPageViewMapper = get(),
            ualUserActionMapper = get(),
            dataPrePurchaseDataStoreManager = get(),
            menuDelegate = get(),
            tmDiscoveryListener = get(named("PrePurchaseListener")),
            discoveryJsInterface = get(named("PurchaseJS"))
        )
    }

    // The API key and market are supplied as injection parameters, looked up by type.
    single { parametersHolder ->
        TMDiscoveryAPI.Builder()
            .apiKey(parametersHolder.get<String>())
            .market(parametersHolder.get<TMMarketDomain>())
            .build()
    }
}
