/*
 * A chain link that ends the chain with false, without calling any listener, when the url host
 * contains one of a fixed list of domain fragments. Other urls go on to nextHandler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketMicroSiteUrlHandler : TicketUrlBaseHandler() {
    override fun shouldHandle(uri: URI): Boolean {
        return if (isMicroSite(uri)) {
            // microsite urls end the chain without being handled
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    /**
     * Matching is by substring, so any subdomain or longer host that contains a fragment also
     * counts. This check is public, unlike the matching checks of the other handlers.
     */
    fun isMicroSite(uri: URI): Boolean {
        return with(uri.host) {
            contains("dranotix.com") ||
            contains("ticketmaster.ca") ||
            contains("livenation.ca") ||
            contains("livenation.com") ||
            contains("ticketmaster.net") ||
            contains("livenation.net") ||
            contains("ticketmastertest") ||
            contains("ccp.tmconst.com") ||
            contains("americanexpress.com")
        }
    }
}
