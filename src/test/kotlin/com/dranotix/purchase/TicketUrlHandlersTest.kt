/*
 * Builds the TicketUrlHandlers chain from one instance of each handler and records every listener
 * callback as a prefixed string in calls, so a test can see which action a URL set off.
 * shouldHandle answers true when the chain took the URL itself and false when the web view should
 * load it unchanged. Each test checks both that answer and the recorded callbacks, covering app
 * flags, ticketing hosts, queue, stream and default pages. The last test changes the website
 * system property and restores it.
 */
package com.dranotix.purchase

import com.dranotix.purchase.internal.usecase.ticket.TicketArtistUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketCheckoutUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketDefaultUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketEventDetailsPageUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketLiveNationStreamUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketMicroSiteUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketQueueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.usecase.ticket.TicketVFAppNotSupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketVenueUrlHandler
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Which handler of the chain takes a URL the purchase page navigates to, and what it answers. */
class TicketUrlHandlersTest {
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time; only the
     * checkout test clears it midway.
     */
    private val calls = mutableListOf<String>()
    private lateinit var handlers: TicketUrlHandlers

    @Before
    fun chain() {
        handlers = TicketUrlHandlers(
            TicketArtistUrlHandler(), TicketCheckoutUrlHandler(), TicketDefaultUrlHandler(),
            TicketEventDetailsPageUrlHandler(), TicketLiveNationStreamUrlHandler(), TicketMicroSiteUrlHandler(),
            TicketQueueUrlHandler(), TicketVenueUrlHandler(), TicketVFAppNotSupportedUrlHandler()
        )
        handlers.setupHandlers()
        // The listeners are attached after setupHandlers in the order checkout, stream, external,
        // load; each lambda's prefix names the callback that a test expects.
        handlers.setUpListeners(
            { calls += "checkout $it" },
            { calls += "stream $it" },
            { calls += "external $it" },
            { calls += "load $it" }
        )
    }

    /**
     * Takes a java.net.URI, not an Android Uri.
     */
    private fun handle(url: String): Boolean = handlers.shouldHandle(URI(url))

    /**
     * Both app flags; a URL carrying them is not reloaded to add them.
     */
    private val flags = "f_app=true&f_appview=true"

    @Test
    fun anEventPageWithTheAppFlagsLoadsInTheWebView() {
        assertFalse(handle("https://www.dranotix.com/event/EV1?$flags"))
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun aPageWithoutTheAppFlagsIsReloadedWithThem() {
        assertTrue(handle("https://www.dranotix.com/event/EV1?id=1"))
        // The missing flags are appended after the existing query: "?id=1" becomes
        // "?id=1&f_app=true&f_appview=true".
        assertEquals(listOf("load https://www.dranotix.com/event/EV1?id=1&f_app=true&f_appview=true"), calls)
    }

    @Test
    fun checkoutOnATicketingHostGoesToCheckout() {
        assertTrue(handle("https://www.dranotix.com/checkout/order?e=1&$flags"))
        // A checkout host counts whatever its path is.
        assertTrue(handle("https://checkout.ticketmaster.ca/x?$flags"))
        assertEquals(2, calls.count { it.startsWith("checkout ") })
        // the same path on another host is not a checkout
        calls.clear()
        assertTrue(handle("https://shop.example.org/checkout/order?$flags"))
        // With no ticketing host, the URL falls through to the default handler and opens outside.
        assertEquals(listOf("external https://shop.example.org/checkout/order?$flags"), calls)
    }

    @Test
    fun queuePagesLoadInTheWebView() {
        assertTrue(handle("https://queue.ticketmaster.com/?c=tm&$flags"))
        // A queue page is still answered true, but through the load callback, so it stays inside
        // the web view.
        assertEquals(listOf("load https://queue.ticketmaster.com/?c=tm&$flags"), calls)
    }

    @Test
    fun microSitesArtistAndVenuePagesAreLeftToTheWebView() {
        assertFalse(handle("https://promo.dranotix.com/tigers?$flags"))
        assertFalse(handle("https://other.example.org/artist/805920?$flags"))
        assertFalse(handle("https://other.example.org/venue/11482?$flags"))
        assertFalse(handle("https://ccp.tmconst.com/app?$flags"))
        // None of these URLs fired a callback, so each answer false came from the chain leaving
        // the URL to the web view.
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun streamsOpenOutsideAndEverythingElseGoesToTheDefault() {
        // An extstream path goes to the stream callback on any host; news.example.org matches no
        // handler and goes to external.
        assertTrue(handle("https://stream.example.org/extstream/42?$flags"))
        assertTrue(handle("https://news.example.org/story?$flags"))
        assertEquals(
            listOf("stream https://stream.example.org/extstream/42?$flags", "external https://news.example.org/story?$flags"),
            calls
        )
    }

    @Test
    fun theWebsiteSettingMakesTheStandInACheckoutHost() {
        val saved = System.getProperty("tm.purchase.webBaseUrl")
        System.setProperty("tm.purchase.webBaseUrl", "http://127.0.0.1:8768/")
        try {
            assertTrue(handle("http://127.0.0.1:8768/checkout/order?eventId=E&$flags"))
            assertEquals(listOf("checkout http://127.0.0.1:8768/checkout/order?eventId=E&$flags"), calls)
        } finally {
            if (saved == null) System.clearProperty("tm.purchase.webBaseUrl") else System.setProperty("tm.purchase.webBaseUrl", saved)
        }
    }
}
