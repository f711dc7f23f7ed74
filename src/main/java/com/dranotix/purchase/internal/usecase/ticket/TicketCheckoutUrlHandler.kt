/*
 * Recognizes checkout URLs in the handler chain, passes them to a registered callback and reports
 * them as handled; other URIs go to the next handler. A URL counts as checkout only when its host
 * passes the host checks and its full text contains one of the checkout markers. If setUpListeners
 * has not been called, checkout URLs are still claimed but no callback runs.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import java.net.URI
import java.net.URISyntaxException

class TicketCheckoutUrlHandler: TicketUrlBaseHandler() {

    private var handleUrlForCheckout: ((uri: URI) -> Unit)? = null

    @Throws(URISyntaxException::class)
    override fun shouldHandle(uri: URI): Boolean {
        val urlString = uri.toString()
        return when {
            isCheckoutUrl(urlString) -> {
                // The callback is invoked before true is returned and the chain stops at this
                // handler.
                handleUrlForCheckout?.invoke(uri)
                true
            }
            else -> {
                // Without a next handler, a non-checkout URI is reported as not handled.
                nextHandler?.shouldHandle(uri) ?: false
            }
        }
    }

    @Throws(URISyntaxException::class)
    fun isCheckoutUrl(url: String): Boolean  {
        return isValidHost(url) && (url.contains("checkout/order")
                || url.contains("/checkout/reserve")
                || url.contains("checkout.dranotix.com")
                || url.contains("checkout.ticketmaster.ca")
                || url.contains("checkout.livenation.com")
                || url.contains("checkout.livenation.ca")
                || url.contains("stage.checkout")
                || url.contains("checkout.tmus.preprod.ticketmaster")
                || url.contains("checkout.nonprod9.us-east-1.tktm.io")
                || url.contains("checkout.nonprod-tmaws.io")
                || url.contains("checkout.tmus.preprod")
                || url.contains("checkout.lnus.preprod")
                || url.contains("checkout.stage.ticketmaster")
                || url.contains("/checkout/"))
    }

    @Throws(URISyntaxException::class)
    fun isValidHost(url: String): Boolean {
        // Throws URISyntaxException for malformed input. A URI with no host, such as a relative
        // path, gives false. The configured web host must match exactly, and an unset or
        // unparsable property matches nothing.
        return URI(url).host?.let { host ->
            containsNAHost(host) || containsInternationalHost(host) || containsOtherHosts(host) || isConfiguredWebHost(host)
        } ?: false
    }

    fun containsNAHost(host: String): Boolean {
        return isDomainOrSubdomain(host, "dranotix.com")
                || isDomainOrSubdomain(host, "dranotix.com")
                || isDomainOrSubdomain(host, "ticketmaster.ca")
                || isDomainOrSubdomain(host, "livenation.ca")
                || isDomainOrSubdomain(host, "livenation.com")
                || isDomainOrSubdomain(host, "ticketmaster.net")
                || isDomainOrSubdomain(host, "livenation.net")
    }

    fun containsInternationalHost(host: String): Boolean {
        return isDomainOrSubdomain(host, "ticketmaster.co.uk")
                || isDomainOrSubdomain(host, "ticketmaster.ie")
                || isDomainOrSubdomain(host, "dranotix.com.au")
                || isDomainOrSubdomain(host, "ticketmaster.co.nz")
                || isDomainOrSubdomain(host, "dranotix.com.mx")
    }

    /**
     * ticketmastertest is a plain substring match anywhere in the host, unlike the suffix checks
     * that follow.
     */
    fun containsOtherHosts(host: String): Boolean {
        return host.contains("ticketmastertest")
                || isDomainOrSubdomain(host, "ccp.tmconst.com")
                || isDomainOrSubdomain(host, "americanexpress.com")
                || isDomainOrSubdomain(host, "us-east-1.tktm.io")
                || isDomainOrSubdomain(host, "us-east-1.pub-tktm.io")
                || isDomainOrSubdomain(host, "nonprod-tmaws.io")
    }

    /**
     * The website host set by the JVM property tm.purchase.webBaseUrl (a local stand-in of the
     * ticketing website), which CCPUrl and ICCPUrl build the ticket-selection URL on.
     */
    private fun isConfiguredWebHost(host: String): Boolean =
        System.getProperty(CCPUrl.WEB_BASE_URL_PROPERTY)?.toHttpUrlOrNull()?.host == host

    /**
     * Matches the domain itself or a dot-separated subdomain, so a.dranotix.com passes but
     * xdranotix.com does not.
     */
    private fun isDomainOrSubdomain(host: String, domain: String): Boolean {
        return host == domain || host.endsWith(".$domain")
    }

    /**
     * Replaces any previously stored callback.
     */
    fun setUpListeners(handleUrlForCheckout: (uri: URI) -> Unit) {
        this.handleUrlForCheckout = handleUrlForCheckout
    }
}
