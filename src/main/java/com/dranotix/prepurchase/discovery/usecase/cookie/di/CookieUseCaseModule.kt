/*
 * Registers SavePrepurchaseCookieUseCase in Koin, built from a CookieRepository and a dispatcher
 * resolved by name.
 */
package com.dranotix.prepurchase.discovery.usecase.cookie.di

import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieUseCase
import com.dranotix.prepurchase.internal.data.cookie.CookieRepository
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cookieUseCaseModule = module {
    // single keeps one shared instance. Resolution fails unless a CoroutineDispatcher is bound
    // under the "MainDispatchers" qualifier.
    single {
        SavePrepurchaseCookieUseCase(
            get<CookieRepository>(),
            get<CoroutineDispatcher>(qualifier = named("MainDispatchers"))
        )
    }
}
