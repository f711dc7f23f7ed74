/*
 * Declares Koin factories for use cases, so every injection builds a fresh instance with its
 * dependencies resolved then. Dispatchers come from scopeModule's qualified singletons, so both
 * modules must be loaded together.
 */
package com.dranotix.purchase.internal.usecase.di

import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.checkout.UpdateCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val useCaseModule = module { // use cases

    // Event details run on the IO dispatcher, unlike the cookie use cases below.
    factory {
        GetEventDetailsUseCase(
            get<DiscoveryEventService>(),
            get<EventMapper>(),
            get<CoroutineDispatcher>(named(IO_DISPATCHERS))
        )
    }

    // Both cookie use cases take the same CookieRepository definition and the main dispatcher.
    factory {
        SaveCheckoutCookieUseCase(
            get<CookieRepository>(),
            get<CoroutineDispatcher>(named(MAIN_DISPATCHERS))
        )
    }

    factory {
        SaveMFACookieUseCase(
            get<CookieRepository>(),
            get<CoroutineDispatcher>(named(MAIN_DISPATCHERS))
        )
    }

    // Needs no dependencies, yet each request still yields a new instance.
    factory {
        UpdateCheckoutUrlUseCase()
    }
}
