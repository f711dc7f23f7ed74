/*
 * Registers Koin factory bindings for the checkout screen: the cart timer delegate and the view
 * model, whose constructor arguments are resolved from the container by type.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegate
import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegateImpl
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel
import org.koin.dsl.module

val checkoutViewModelModule = module {
    factory<CartTimerDelegate> {
        CartTimerDelegateImpl()
    }
    factory<CheckoutViewModel> {
        CheckoutViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
