/*
 * Registers Koin factories for the ticket web view listener and JavaScript interface, each built
 * anew on every injection.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketWebViewListener
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketWebViewListenerImpl
import org.koin.dsl.module

val ticketListenerModule = module {
    factory<TicketWebViewListener> {
        // Both arguments are resolved by type, so each needs a matching binding in the loaded
        // modules.
        TicketWebViewListenerImpl(
            get(),
            get()
        )
    }
    factory<TicketJavaScriptInterface> {
        TicketJavaScriptInterfaceImpl(
            get()
        )
    }
}
