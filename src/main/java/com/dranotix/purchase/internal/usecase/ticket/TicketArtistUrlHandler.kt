/*
 * Acts as one link in the ticket URL handler chain. It declines artist URLs and passes every other
 * URI to the next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener

import java.net.URI
import java.net.URISyntaxException

class TicketArtistUrlHandler: TicketUrlBaseHandler(){

    private var eventDetails: DiscoveryEvent? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null

    @Throws(URISyntaxException::class)
    override fun shouldHandle(uri: URI): Boolean {
        // Artist URLs are left unhandled; anything else goes down the chain
        return if (isArtist(uri)) {
            false
        } else {
            // With no next handler, the URI is reported as not handled.
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    /**
     * This is a substring test on the path, so any path containing artist, such as /artists/1,
     * counts.
     */
    fun isArtist(uri: URI): Boolean {
        return uri.path.contains("artist")
    }

    fun setUpData(eventDetails: DiscoveryEvent?, tmPurchaseNavigationListener: TMPurchaseNavigationListener?) {
        this.eventDetails = eventDetails
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }
}
