/*
 * Provides Koin singletons for the main and IO coroutine dispatchers, told apart by string
 * qualifiers.
 */
package com.dranotix.purchase.internal.usecase.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Lookups must pass these same strings to named(), or no dispatcher resolves.
 */
const val MAIN_DISPATCHERS = "MainDispatchers"
const val IO_DISPATCHERS = "IODispatchers"

val scopeModule = module {

    single<CoroutineDispatcher>(named(MAIN_DISPATCHERS)) { Dispatchers.Main }
    single<CoroutineDispatcher>(named(IO_DISPATCHERS)) { Dispatchers.IO }
}
