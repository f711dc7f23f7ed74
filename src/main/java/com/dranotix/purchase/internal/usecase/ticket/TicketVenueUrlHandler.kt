/*
 * A chain link that ends the chain with false when the url path contains venue, and otherwise
 * passes the url to nextHandler. setUpData stores nullable event details and a navigation
 * listener. TicketUrlHandlers sets them together with the artist handler's data.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI

internal class TicketVenueUrlHandler : TicketUrlBaseHandler() {
    private var eventDetails: DiscoveryEvent? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null

    override fun shouldHandle(uri: URI): Boolean {
        return if (isVenue(uri)) {
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isVenue(uri: URI): Boolean {
        // This is a substring match on the whole path, so a path such as /venues/12 also ends the
        // chain here.
        return uri.path.contains("venue")
    }

    fun setUpData(eventDetails: DiscoveryEvent?, tmPurchaseNavigationListener: TMPurchaseNavigationListener?) {
        this.eventDetails = eventDetails
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }
}
