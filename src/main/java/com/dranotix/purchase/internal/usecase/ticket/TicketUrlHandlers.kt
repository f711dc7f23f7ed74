/*
 * Builds and drives a chain of responsibility for urls. setupHandlers links the handlers in a
 * fixed order, and setUpListeners and setUpData give callbacks and event data to the handlers that
 * use them. shouldHandle feeds a url to the head of the chain. Each handler claims the url (true),
 * stops it (false) or passes it on, so the first match decides. setupHandlers should run before
 * shouldHandle, because its links are what carry a url past the first handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI

internal class TicketUrlHandlers(
    private val artistUrlHandler: TicketArtistUrlHandler,
    private val checkoutUrlHandler: TicketCheckoutUrlHandler,
    private val defaultUrlHandler: TicketDefaultUrlHandler,
    private val eventDetailsPageUrlHandler: TicketEventDetailsPageUrlHandler,
    private val liveNationStreamUrlHandler: TicketLiveNationStreamUrlHandler,
    private val microSiteUrlHandler: TicketMicroSiteUrlHandler,
    private val queueUrlHandler: TicketQueueUrlHandler,
    private val venueUrlHandler: TicketVenueUrlHandler,
    private val vfAppNotSupportedUrlHandler: TicketVFAppNotSupportedUrlHandler
) {
    /**
     * This step setups up handlers in chain of responsibilities
     */
    fun setupHandlers() {
        eventDetailsPageUrlHandler.nextHandler(checkoutUrlHandler)
        checkoutUrlHandler.nextHandler(queueUrlHandler)
        // Queue must come before microsite. A queue host also contains a microsite domain
        // fragment, so it would otherwise stop the chain there with false.
        queueUrlHandler.nextHandler(microSiteUrlHandler)
        microSiteUrlHandler.nextHandler(artistUrlHandler)
        artistUrlHandler.nextHandler(venueUrlHandler)
        // A path containing venue stops the chain before the stream check is reached.
        venueUrlHandler.nextHandler(liveNationStreamUrlHandler)
        liveNationStreamUrlHandler.nextHandler(vfAppNotSupportedUrlHandler)
        vfAppNotSupportedUrlHandler.nextHandler(defaultUrlHandler)
    }

    /**
     * This step sets up listeners for each specific url use case
     */
    fun setUpListeners(
        handleUrlForCheckout: (URI) -> Unit,
        handleUrlForLiveNationStream: (URI) -> Unit,
        handleUrlForDefaultUseCase: (URI) -> Unit,
        handleUrlForQueue: (URI) -> Unit
    ) {
        liveNationStreamUrlHandler.setUpListener(handleUrlForLiveNationStream)
        checkoutUrlHandler.setUpListeners(handleUrlForCheckout)
        defaultUrlHandler.setUpListener(handleUrlForDefaultUseCase)
        queueUrlHandler.setUpListener(handleUrlForQueue)
        // Urls that the event details handler rewrites with app flags go to the same callback as
        // queue urls.
        eventDetailsPageUrlHandler.setUpListener(handleUrlForQueue)
    }

    /**
     * This step sets up data in the artist and venue handlers.
     */
    fun setUpData(eventDetails: DiscoveryEvent?, tmPurchaseNavigationListener: TMPurchaseNavigationListener?) {
        artistUrlHandler.setUpData(eventDetails, tmPurchaseNavigationListener)
        venueUrlHandler.setUpData(eventDetails, tmPurchaseNavigationListener)
    }

    /**
     * Runs the url through the chain, starting at the event details page handler
     */
    fun shouldHandle(uri: URI): Boolean {
        // The result is whatever the first deciding handler returns, and false if no handler
        // claims or stops the url.
        return eventDetailsPageUrlHandler.shouldHandle(uri)
    }
}
