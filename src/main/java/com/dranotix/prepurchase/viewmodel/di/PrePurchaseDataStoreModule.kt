/*
 * Provides one PrePurchaseDataStore per Koin container, its constructor argument resolved through
 * get() from existing bindings.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import org.koin.core.module.Module
import org.koin.dsl.module

val prePurchaseDataStoreModule: Module = module {
    single<PrePurchaseDataStore> { PrePurchaseDataStore(get()) }
}
