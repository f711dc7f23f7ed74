/*
 * Registers Koin factory bindings for the purchase ticket screen: a date formatter, a menu
 * delegate, a visibility mapper and the view model. Each is built anew on every request, and its
 * constructor arguments are resolved from the container by type.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatterImpl
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegate
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegateImpl
import com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val purchaseViewModelModule = module {
    factory<SubtitleDateFormatter> {
        SubtitleDateFormatterImpl()
    }
    factory<MenuDelegate> {
        MenuDelegateImpl(get())
    }
    factory<MenuVisibilityMapper> {
        MenuVisibilityMapper()
    }
    factory<PurchaseViewModel> {
        // Arguments are positional. The two named lookups pick the dispatchers registered under
        // those names, and androidContext() works only if Koin was started with an Android
        // context.
        PurchaseViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("IODispatchers")),
            get(named("MainDispatchers")),
            get(),
            get(),
            androidContext()
        )
    }
}
