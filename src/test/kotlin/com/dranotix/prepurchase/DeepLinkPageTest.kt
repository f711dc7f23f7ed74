/*
 * Launches the deep-link screen for the UK market with a deep-link path. It checks that the web
 * view was asked to load that path with the UK language parameter, then fetches the page to
 * confirm it lists that market's events and none from another.
 */
package com.dranotix.prepurchase

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.PurchaseTestSupport.fetch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkPageTest {

    @Test
    fun deepLinkPathOpensThatPageOfTheMarketSite() {
        val activity = PrePurchaseRunner.launch(
            TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.UK, deepLinkPath = "discover/sports"),
            deepLink = true,
        )
        val binding = PrePurchaseRunner.binding(activity)
        // The load happens after launch, so the test polls until the web view has been given a
        // URL.
        PrePurchaseRunner.waitFor { PrePurchaseRunner.loadedUrl(binding) != null }
        val url = PrePurchaseRunner.loadedUrl(binding)!!
        assertTrue(url, url.startsWith("http://127.0.0.1:8768/discover/sports?"))
        // The language parameter in the query reflects the chosen market.
        assertTrue(url, url.contains("language=en-uk"))
        // the page loads: the category's events of that market
        val (code, html) = fetch(url)
        assertEquals(200, code)
        assertTrue(html, html.contains("Clemson Tigers Football: London Game"))
        // An event belonging to another market must be absent from this page.
        assertFalse(html, html.contains("Georgia Tech"))
    }
}
