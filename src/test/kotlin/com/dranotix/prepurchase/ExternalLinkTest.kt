/*
 * Checks what happens when the discovery web view is asked to follow a link that its URL rules do
 * not handle. The library's client takes the load itself, opens the link in a separate
 * WebViewFragment and logs a warning through the app's user-analytics logger. The test first
 * launches the host on an attraction page and waits for the hero title. It then calls the web view
 * client directly with a hand-built request and inspects the fragment manager and Robolectric's
 * captured log.
 */
package com.dranotix.prepurchase

import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ExternalLinkTest {

    @Test
    fun linkOffTheSiteOpensInTheLibraryWebViewAndIsReported() {
        // deepLink = false makes the host's onCreate pick the PrePurchase discovery fragment
        // rather than the deep-link one.
        val activity = PrePurchaseRunner.launch(
            TMPrePurchaseWebsiteConfiguration(abstractEntity = DiscoveryAttraction(hostID = "805920"), hostType = TMMarketDomain.US),
            deepLink = false,
        )
        val binding = PrePurchaseRunner.binding(activity)
        // The title is filled only after the library's data arrives, so waitFor drives the main
        // looper until then, making sure the first load has finished before the link is sent.
        assertTrue(PrePurchaseRunner.waitFor { binding.collapsingHero.tvHeroTitle.text.isNotEmpty() })

        // the page follows a link to another site (the web view asks its client first)
        val webView = binding.discoveryLayout.discoveryWebView
        val link = "http://127.0.0.1:8768/help/accessibility"
        // true means the client took over the load instead of letting this web view navigate.
        val overridden = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(link))
        assertTrue(overridden)

        // The new fragment is added asynchronously, hence the wait before single() asserts that
        // exactly one exists.
        assertTrue(PrePurchaseRunner.waitFor { activity.supportFragmentManager.fragments.any { it is WebViewFragment } })
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertEquals(link, shadowOf(page.binding.webView).lastLoadedUrl)
        // the app's user-analytics logger hears of the link no app could open
        assertTrue(ShadowLog.getLogsForTag("Ticketmaster").any {
            // The message is compared exactly, so any change to its prefix or log level breaks
            // this check.
            it.type == Log.WARN && it.msg == "[pre] openURLNotSupported: $link"
        })
    }

    /**
     * Only getUrl feeds the assertions; the other answers describe a user-initiated main-frame GET
     * with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
