/*
 * Checks the ticket-selection URL that GetTicketSelectionUrlUseCase builds from an authentication
 * market, a TMPurchase, a TMPurchaseWebsiteConfiguration and an optional host id, parsing the
 * string with OkHttp to compare host, path segments and query parameters. Before each test the
 * website base-URL property is cleared so the use case produces the real market hosts, and after
 * each test the earlier value is put back. The last test sets that property itself to see it
 * replace scheme, host and port. Apart from that property, the tests share no state.
 */
package com.dranotix.purchase

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** The ticket-selection URL per market, environment and website configuration. */
class TicketSelectionUrlTest {
    private val useCase = GetTicketSelectionUrlUseCase(CCPUrl(DomainMapper()), ICCPUrl(DomainMapper()))
    /**
     * Holds what System.clearProperty returned, the property's earlier value, or null when it was
     * unset and there is nothing to restore.
     */
    private var saved: String? = null

    @Before
    fun realHosts() {
        // With the property left set, every host below would be the website setting's instead of
        // the market's.
        saved = System.clearProperty(CCPUrl.WEB_BASE_URL_PROPERTY)
    }

    @After
    fun restore() {
        // An unset property stays unset; the last test clears its own value.
        saved?.let { System.setProperty(CCPUrl.WEB_BASE_URL_PROPERTY, it) }
    }

    /**
     * Only the environment varies between tests; the key and the last argument stay fixed.
     */
    private fun purchase(env: TMEnvironment = TMEnvironment.Production) = TMPurchase("key", env, 0)

    @Test
    fun northAmericaUsesTheEventPathOnTheMarketHostWithTheAppFlags() {
        val cfg = TMPurchaseWebsiteConfiguration("EV1", TMMarketDomain.US)
        val url = useCase.getUrl(TMMarketDomain.US, purchase(), cfg, "HOST9").toHttpUrl()
        assertEquals("www.dranotix.com", url.host)
        assertEquals(listOf("event", "EV1"), url.pathSegments)
        assertEquals("true", url.queryParameter("f_app"))
        assertEquals("true", url.queryParameter("f_appview"))
        // On North-American hosts the fourth argument travels as the orderId parameter, while the
        // path keeps the discovery id: "HOST9" gives /event/EV1?...&orderId=HOST9.
        assertEquals("HOST9", url.queryParameter("orderId"))
        // the market of the authentication wins over the configured one for the host
        assertEquals("www.ticketmaster.ca", useCase.getUrl(TMMarketDomain.CA, purchase(), cfg, null).toHttpUrl().host)
    }

    @Test
    fun internationalMarketsAddressTheEventByItsHostId() {
        val cfg = TMPurchaseWebsiteConfiguration("EV2", TMMarketDomain.UK)
        // On international hosts the fourth argument becomes the path instead: "1F00AA" gives
        // /event/1F00AA, with the discovery id moved to eventId.
        val url = useCase.getUrl(TMMarketDomain.UK, purchase(), cfg, "1F00AA").toHttpUrl()
        assertEquals("www.ticketmaster.co.uk", url.host)
        assertEquals(listOf("event", "1F00AA"), url.pathSegments)
        assertEquals("EV2", url.queryParameter("eventId"))
        assertEquals("uk", url.queryParameter("market"))
        // without a host id the discovery id is the path
        assertEquals(listOf("event", "EV2"), useCase.getUrl(TMMarketDomain.UK, purchase(), cfg, null).toHttpUrl().pathSegments)
    }

    @Test
    fun theConfiguredHostTypeChoosesTheWebsiteKind() {
        // an Irish configuration with a US authentication market: international URL on the US host
        val cfg = TMPurchaseWebsiteConfiguration("EV3", TMMarketDomain.IE)
        val url = useCase.getUrl(TMMarketDomain.US, purchase(), cfg, "H").toHttpUrl()
        assertEquals("www.dranotix.com", url.host)
        // The market parameter follows the US authentication market, not the configured IE.
        assertEquals("us", url.queryParameter("market"))
    }

    @Test
    fun betaAndAlphaEnvironmentsUseTheirHosts() {
        val cfg = TMPurchaseWebsiteConfiguration("EV4", TMMarketDomain.US)
        assertEquals("beta.dranotix.com", useCase.getUrl(TMMarketDomain.US, purchase(TMEnvironment.Beta), cfg, null).toHttpUrl().host)
        assertEquals("alpha.dranotix.com", useCase.getUrl(TMMarketDomain.US, purchase(TMEnvironment.Alpha), cfg, null).toHttpUrl().host)
        // PreProd gets no host of its own and lands on the production www host.
        assertEquals("www.dranotix.com", useCase.getUrl(TMMarketDomain.US, purchase(TMEnvironment.PreProd), cfg, null).toHttpUrl().host)
    }

    @Test
    fun configurationIdentifiersFlagsAndParametersGoIntoTheQuery() {
        val cfg = TMPurchaseWebsiteConfiguration(
            eventId = "EV5",
            hostType = TMMarketDomain.US,
            showResaleSoftLanding = true,
            additionalURLParameters = mapOf("utm_source" to "app"),
            internalTestingKeys = mapOf("tk" to "1"),
            attractionId = "ATT",
            brandName = "tigers",
            discreteId = "D1",
            cameFromCode = "CF",
            displayBuyButton = true
        )
        val url = useCase.getUrl(TMMarketDomain.US, purchase(), cfg, null).toHttpUrl()
        // Configuration fields map to short query names: attractionId to artistid, brandName to
        // brand, discreteId to did, cameFromCode to camefrom.
        assertEquals("ATT", url.queryParameter("artistid"))
        assertEquals("tigers", url.queryParameter("brand"))
        assertEquals("D1", url.queryParameter("did"))
        assertEquals("CF", url.queryParameter("camefrom"))
        assertEquals("true", url.queryParameter("f_resale_landing"))
        assertEquals("true", url.queryParameter("f_buy_button"))
        // Flags left at their defaults are absent from the query rather than sent as "false".
        assertNull(url.queryParameter("f_nfl"))
        assertNull(url.queryParameter("f_search"))
        // additionalURLParameters and internalTestingKeys are merged in as plain query parameters,
        // so "utm_source" and "tk" appear by their own names.
        assertEquals("app", url.queryParameter("utm_source"))
        assertEquals("1", url.queryParameter("tk"))
        assertNull(url.queryParameter("orderId"))
    }

    @Test
    fun theWebsiteSettingReplacesSchemeHostAndPort() {
        System.setProperty(CCPUrl.WEB_BASE_URL_PROPERTY, "http://127.0.0.1:8768/")
        val cfg = TMPurchaseWebsiteConfiguration("EV6", TMMarketDomain.US)
        // urlPlatformTag is appended by plain string concatenation, as the view model does, so it
        // continues the query that the use case already opened.
        val url = useCase.getUrl(TMMarketDomain.US, purchase(), cfg, null) + PurchaseViewModel.urlPlatformTag
        assertEquals("http://127.0.0.1:8768/event/EV6?f_app=true&f_appview=true&tmplatform=android-wv", url)
        // Cleared here as well; @After still restores the value saved before the test.
        System.clearProperty(CCPUrl.WEB_BASE_URL_PROPERTY)
    }
}
