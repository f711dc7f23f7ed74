/*
 * Builds a single Koin container for the SDK with koinApplication, which, unlike startKoin, does
 * not register it in Koin's global context, so the host app's own Koin setup and this one stay
 * apart. Code in the SDK reaches this container through MarketPlaceSdkComponent, whose getKoin
 * reads koinApplication on every call.
 */
package com.dranotix.purchase.internal

import com.dranotix.purchase.internal.data.cookie.di.cookieDataModule
import com.dranotix.purchase.internal.data.discovery.di.discoveryModule
import com.dranotix.purchase.internal.data.domain.di.domainModule
import com.dranotix.purchase.internal.data.event.di.eventDataModules
import com.dranotix.purchase.internal.ui.checkout.di.checkoutJavaScriptInterfaceModule
import com.dranotix.purchase.internal.ui.checkout.di.checkoutMapperModule
import com.dranotix.purchase.internal.ui.checkout.di.checkoutViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.purchaseViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.ticketListenerModule
import com.dranotix.purchase.internal.ui.ticket.di.tmAuthenticationModule
import com.dranotix.purchase.internal.ui.webview.di.webViewModule
import com.dranotix.purchase.internal.usecase.di.scopeModule
import com.dranotix.purchase.internal.usecase.di.useCaseModule
import com.dranotix.purchase.internal.usecase.ticket.di.ticketUseCaseModule
import com.dranotix.purchase.internal.util.utilDI

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Object initialisation is lazy, so the container and all listed modules are built the first time
 * MarketPlaceDI is touched.
 */
object MarketPlaceDI {
    /**
     * Declared var: assigning a new KoinApplication swaps the container that every
     * MarketPlaceSdkComponent resolves from on its next lookup.
     */
    var koinApplication: KoinApplication =
        koinApplication {
            // All modules load when the application is built. No Android context is given here, so
            // any definition that calls androidContext() fails until setContext has run.
            modules(
                domainModule,
                ticketUseCaseModule,
                purchaseViewModelModule,
                ticketListenerModule,
                discoveryModule,
                eventDataModules,
                useCaseModule,
                scopeModule,
                cookieDataModule,
                checkoutViewModelModule,
                checkoutJavaScriptInterfaceModule,
                utilDI,
                webViewModule,
                checkoutMapperModule,
                tmAuthenticationModule
            )
        }
}
