/*
 * Checks the library's rules without launching a screen. One test covers which URLs the discovery
 * page treats as its own. Another covers which site host each market browses and how a system
 * property replaces it. A third covers which locale a classification search sends. The view model
 * comes from the library's Koin container once its context is set.
 */
package com.dranotix.prepurchase

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.mapper.LocaleMapper
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.domain.mapper.DomainMapper
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun supportedUrlsMatchTheSiteHostsAndPathPatterns() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val json = context.resources.openRawResource(R.raw.supported_urls).bufferedReader().use { it.readText() }
        // Parses the raw JSON into ArraySupportedUrl and hands its list to the matcher that
        // doesUrlContainHandledPath reads; without this step the checks below have no patterns.
        DiscoveryUtils.createSupportedUrlMatcher(Gson().fromJson(json, ArraySupportedUrl::class.java).supportedUrl.toMutableList())

        fun handled(url: String) = DiscoveryUtils.doesUrlContainHandledPath(Uri.parse(url))
        // A bare site root on a listed host counts as handled.
        assertTrue(handled("https://www.ticketmaster.ca/"))
        assertTrue(handled("https://www.dranotix.com/artist/805920"))
        // Both the short artist path and the one with a leading extra segment are handled.
        assertTrue(handled("https://www.dranotix.com/clemson-tigers/artist/805920"))
        assertTrue(handled("https://www.ticketmaster.co.uk/discover/concerts"))
        // a path of another shape, a host not listed, one segment too many
        assertFalse(handled("https://www.dranotix.com/help/accessibility"))
        assertFalse(handled("https://www.example.org/artist/805920"))
        // Rejected because of the trailing segment: matching counts segments and is not a prefix
        // test.
        assertFalse(handled("https://www.dranotix.com/artist/805920/reviews"))
        // '*' stands for exactly one path segment
        assertTrue(DiscoveryUtils.isPathMatch("/x/event/1A", "/*/event/*"))
        assertFalse(DiscoveryUtils.isPathMatch("/event/1A", "/*/event/*"))
    }

    @Test
    fun eachMarketBrowsesItsOwnSiteAndTheSettingReplacesIt() {
        val mapper = DomainMapper()
        val hosts = TMMarketDomain.values().map { mapper.toHost(it) }
        // No two markets share a host, since a duplicate would shrink the set.
        assertEquals(TMMarketDomain.values().size, hosts.toSet().size)
        assertEquals("www.ticketmaster.ca", mapper.toHost(TMMarketDomain.CA))
        assertEquals("www.ticketmaster.co.uk", mapper.toHost(TMMarketDomain.UK))

        val viewModel = viewModel()
        // clearProperty returns the earlier value, kept so the finally block can restore the
        // JVM-wide property for other tests.
        val setting = System.clearProperty(PrePurchaseViewModel.WEB_BASE_URL_PROPERTY)
        try {
            assertEquals("https://www.ticketmaster.ie", viewModel.getDiscoveryHost(TMMarketDomain.IE))
            // no market: the North American site
            assertEquals("https://" + mapper.toHost(TMMarketDomain.US), viewModel.getDiscoveryHost(null))
            // Once set, the property replaces the market's site, as the IE call below shows.
            System.setProperty(PrePurchaseViewModel.WEB_BASE_URL_PROPERTY, "http://127.0.0.1:8768")
            assertEquals("http://127.0.0.1:8768", viewModel.getDiscoveryHost(TMMarketDomain.IE))
        } finally {
            if (setting != null) System.setProperty(PrePurchaseViewModel.WEB_BASE_URL_PROPERTY, setting)
            else System.clearProperty(PrePurchaseViewModel.WEB_BASE_URL_PROPERTY)
        }
    }

    @Test
    fun classificationSearchSendsTheCallersLocaleElseTheMarketsOnes() {
        // This DomainMapper is the discovery API's, a different class from the prepurchase
        // DomainMapper used above.
        val mapper = ClassificationSearchQueryMapper(LocaleMapper(), com.dranotix.discoveryapi.mapper.DomainMapper())
        val canada = listOf(TMMarketDomain.CA)
        val asked = mapper.fromClassificationSearchModel(DiscoveryClassificationSearchCriteria(locale = listOf("fr-ca", "en-ca"), webDomain = canada))
        // Caller locales are joined with commas in the given order.
        assertEquals("fr-ca,en-ca", asked["locale"])
        assertEquals("ticketmaster.ca", asked["domain"])
        val none = mapper.fromClassificationSearchModel(DiscoveryClassificationSearchCriteria(webDomain = canada))
        // With no locale given, the value equals what LocaleMapper derives from the market list.
        assertEquals(LocaleMapper().fromTMMarketDomain(canada), none["locale"])
    }

    private fun viewModel(): PrePurchaseViewModel {
        // An empty object implementing the component interface is enough to reach its setContext
        // and getKoin.
        val sdk = object : PrePurchaseSdkComponent {}
        sdk.setContext(ApplicationProvider.getApplicationContext())
        // Looks up the view model by the "PrepurchaseVM" qualifier in the library's Koin
        // container.
        return sdk.getKoin().get(org.koin.core.qualifier.named("PrepurchaseVM"))
    }
}
