/*
 * Binds the main and IO coroutine dispatchers as Koin singletons under separate string qualifiers.
 */
package com.dranotix.discoveryapi.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal const val IO_DISPATCHERS = "IODispatchers"
internal const val MAIN_DISPATCHERS = "MainDispatchers"

/**
 * Both bindings have the same type, so each injection site must name its qualifier.
 */
internal val scopeModule = module {
    single<CoroutineDispatcher>(named(MAIN_DISPATCHERS)) { Dispatchers.Main }
    single<CoroutineDispatcher>(named(IO_DISPATCHERS)) { Dispatchers.IO }
}
