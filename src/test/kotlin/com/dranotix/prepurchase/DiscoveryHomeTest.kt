/*
 * Covers the deep-link screen opened without an entity. It should load the market's home page,
 * report browsing home to the host and show the country picker. The page's links are handed to the
 * app rather than loaded in the view: an event link reaches the host's event handler, and a
 * category link loads the category page under a hero titled with the category. followHomeLink
 * holds the steps the two link tests share.
 */
package com.dranotix.prepurchase

import android.view.View
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.PurchaseTestSupport.fetch
import com.dranotix.purchase.PurchaseTestSupport.link
import com.dranotix.purchase.PurchaseTestSupport.request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DiscoveryHomeTest {

    @Test
    fun deepLinkFragmentWithoutEntityOpensTheMarketHomePage() {
        val activity = PrePurchaseRunner.launch(TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.US), deepLink = true)
        val binding = PrePurchaseRunner.binding(activity)
        PrePurchaseRunner.waitFor { PrePurchaseRunner.loadedUrl(binding) != null }
        val loaded = PrePurchaseRunner.loadedUrl(binding)!!
        println("loaded=$loaded calls=${activity.calls}")
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:8768/?"))
        // activity.calls records the host's callbacks as strings; the whole list is the failure
        // message.
        assertTrue(activity.calls.toString(), "isBrowsingHome:true" in activity.calls)
        assertEquals(View.VISIBLE, binding.countryPickerLayout.root.visibility)
        // the page loads: the market's events, not another market's
        val (code, html) = fetch(loaded)
        assertEquals(200, code)
        assertTrue(html, html.contains("Clemson Tigers Football vs. Georgia Tech"))
        // An event from another market must not appear on the US home page.
        assertFalse(html, html.contains("London Game"))
    }

    @Test
    fun eventLinkOnTheHomePageReachesTheHostsEventHandler() {
        val (activity, _) = followHomeLink("event")
        // The call is polled because the host is reached asynchronously after the link is taken.
        assertTrue(activity.calls.toString(), PrePurchaseRunner.waitFor { "event:2D006011A1B2C3D4" in activity.calls })
    }

    @Test
    fun categoryLinkOnTheHomePageOpensTheCategoryPage() {
        // the link is handed to the app, which asks the site's header configuration for the category
        val (activity, category) = followHomeLink("category")
        val binding = PrePurchaseRunner.binding(activity)
        // Waits until the loaded URL is the category link followed by a query. The !! assumes some
        // URL stays loaded throughout the wait.
        assertTrue(PrePurchaseRunner.waitFor { PrePurchaseRunner.loadedUrl(binding)!!.startsWith("$category?") })
        // No dialog may have been shown while the category was being opened.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals("Sports", binding.collapsingHero.tvHeroTitle.text.toString())
        val (code, html) = fetch(PrePurchaseRunner.loadedUrl(binding)!!)
        assertEquals(200, code)
        assertTrue(html, html.contains("Clemson Tigers Men's Basketball vs. Duke"))
    }

    /**
     * The deep-link screen on the US home page follows the page's first link of class [cls] (the web view
     * asks its client first, which takes it for the app); the screen and the link.
     */
    private fun followHomeLink(cls: String): Pair<PrePurchaseHostActivity, String> {
        val activity = PrePurchaseRunner.launch(TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.US), deepLink = true)
        val binding = PrePurchaseRunner.binding(activity)
        PrePurchaseRunner.waitFor { PrePurchaseRunner.loadedUrl(binding) != null }
        // The link comes from the page as served, which the test fetches itself because nothing
        // renders in the view.
        val url = link(fetch(PrePurchaseRunner.loadedUrl(binding)!!).second, cls = cls)
        val webView = binding.discoveryLayout.discoveryWebView
        // True means the client takes the link for the app instead of letting the web view load
        // it, the opposite of the in-view case on the discovery screens.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url)))
        return activity to url
    }
}
