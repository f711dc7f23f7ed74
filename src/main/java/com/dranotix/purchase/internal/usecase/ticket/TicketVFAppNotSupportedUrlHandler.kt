/*
 * A chain link that ends the chain with false, without any listener, when the url host contains
 * one fixed fragment. Any other url is passed to nextHandler, ending in false when there is none.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketVFAppNotSupportedUrlHandler : TicketUrlBaseHandler() {
    override fun shouldHandle(uri: URI): Boolean {
        return if (isVFAppNotSupported(uri)) {
            // these urls end the chain without being handled
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isVFAppNotSupported(uri: URI): Boolean {
        return with(uri.host) {
            contains("ccp.tmconst.com")
        }
    }
}
