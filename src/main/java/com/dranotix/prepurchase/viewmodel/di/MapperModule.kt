/*
 * Registers both page-view and user-action mappers with Koin.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.internal.mapper.UALUserActionMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val mapperDI: Module = module {
    // Factory rather than single, so every injection receives a new mapper instance.
    factory {
        UALPageViewMapper()
    }
    factory {
        UALUserActionMapper()
    }
}
