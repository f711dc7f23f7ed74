/*
 * Registers Koin factories for the checkout web listener and JavaScript interface, each built anew
 * on every injection.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutWebListener
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutWebListenerImpl
import org.koin.dsl.module

val checkoutJavaScriptInterfaceModule = module {
    factory<CheckoutWebListener> {
        CheckoutWebListenerImpl(
            get(),
            get()
        )
    }
    factory<CheckoutJavaScriptInterface> {
        CheckoutJavaScriptInterfaceImpl(
            get()
        )
    }
}
