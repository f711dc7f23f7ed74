/*
 * Holds the SDK's own Koin application, built with koinApplication rather than started globally.
 * It stays separate from any Koin container the host app starts. Its definitions are reached only
 * through components whose getKoin points here.
 */
package com.dranotix.prepurchase

import com.dranotix.discoveryapi.di.prismicModule
import com.dranotix.prepurchase.discovery.usecase.cookie.di.cookieUseCaseModule
import com.dranotix.prepurchase.domain.di.domainModule
import com.dranotix.prepurchase.internal.data.cookie.di.cookieDataModule
import com.dranotix.prepurchase.util.utilDI
import com.dranotix.prepurchase.viewmodel.di.deepLinkViewModelModule
import com.dranotix.prepurchase.viewmodel.di.discoveryModule
import com.dranotix.prepurchase.viewmodel.di.glideModule
import com.dranotix.prepurchase.viewmodel.di.mapperDI
import com.dranotix.prepurchase.viewmodel.di.prePurchaseDataStoreModule
import com.dranotix.prepurchase.viewmodel.di.prePurchaseViewModelModule
import com.dranotix.prepurchase.viewmodel.di.prismicUseCaseModule
import com.dranotix.prepurchase.viewmodel.di.scopeModule
import com.dranotix.prepurchase.viewmodel.di.tmAuthenticationModule
import org.koin.dsl.koinApplication

/**
 * As a Kotlin object, it is initialised on first access, and that is when the module list below is
 * loaded.
 */
object PrePurchaseDI {

    /**
     * Declared as var, and PrePurchaseSdkComponent reads it on every getKoin call, so reassigning
     * it switches the container for all implementers.
     */
    var koinApplication = koinApplication {
        // Definitions needing the Android context can only be resolved after setContext has
        // registered one.
        modules(mapperDI, glideModule, prePurchaseDataStoreModule,
                scopeModule, cookieUseCaseModule, prismicUseCaseModule, prismicModule,
                domainModule, discoveryModule, prePurchaseViewModelModule,
                deepLinkViewModelModule, cookieDataModule, utilDI, tmAuthenticationModule)
    }
}
