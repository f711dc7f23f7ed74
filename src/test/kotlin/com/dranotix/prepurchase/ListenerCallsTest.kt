/*
 * Checks two paths from the library to the app's listener classes. Creating the discovery screen
 * makes the view model ask the country selector for the market. A page-load error reported to the
 * web view client reaches the web analytics logger as a debug log. The host records selector calls
 * in activity.calls, and Robolectric's ShadowLog captures the logger's output.
 */
package com.dranotix.prepurchase

import android.net.Uri
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import com.dranotix.discoveryapi.enums.TMMarketDomain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The calls the app's three listener classes receive from the library. */
@RunWith(RobolectricTestRunner::class)
class ListenerCallsTest {

    @Test
    fun pageErrorReachesTheWebAnalyticsLoggerAndTheCountrySelectorIsAskedForTheMarket() {
        // deepLink = true shows the deep-link fragment; no entity is set, only the US market.
        val activity = PrePurchaseRunner.launch(TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.US), deepLink = true)
        val binding = PrePurchaseRunner.binding(activity)
        // the view model asks the host's country selector (the app's placeholder) for the market
        assertTrue(activity.calls.toString(), "updateCountryMarket" in activity.calls)

        val webView = binding.discoveryLayout.discoveryWebView
        // The URL the web view is on; !! fails at once if no load was started.
        val url = webView.url!!
        // The error is handed straight to the client, so no real network failure is needed.
        shadowOf(webView).webViewClient.onReceivedError(webView, request(url), error(-2, "net::ERR_NAME_NOT_RESOLVED"))

        assertTrue(PrePurchaseRunner.waitFor {
            ShadowLog.getLogsForTag("Ticketmaster").any {
                // Only the fixed prefix and the trailing failing URL are checked; the text between
                // them is left open.
                it.type == Log.DEBUG && it.msg.startsWith("[pre] errorOnWebpage: ") && it.msg.endsWith(" $url")
            }
        })
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * An anonymous subclass supplies the code and description that the client reads.
     */
    private fun error(code: Int, text: String) = object : WebResourceError() {
        override fun getErrorCode() = code
        override fun getDescription(): CharSequence = text
    }
}
