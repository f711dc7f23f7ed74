/*
 * Drives the web-view discovery screens under Robolectric. Activities are built from their intent
 * builders or from a bare intent, and each test reads the URL the web view was last asked to load.
 * Because no page renders in the view, the test then fetches that URL itself to check the content.
 * PrePurchaseRunner.serve is called before any screen is built, so the server answering those URLs
 * is running. Link tests take a link from the fetched HTML and ask the view's client whether it
 * would intercept it, after registering the site's supported paths through the JavaScript
 * interface a page script would call.
 */
package com.dranotix.mobile.discovery

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.mobile.discovery.base.DiscoveryWebviewBaseFragment
import com.dranotix.mobile.discovery.base.DiscoveryWebviewBaseToolbarActivity
import com.dranotix.mobile.discovery.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.PrePurchaseRunner
import com.dranotix.purchase.PurchaseTestSupport.fetch
import com.dranotix.purchase.PurchaseTestSupport.link
import com.dranotix.purchase.PurchaseTestSupport.request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The web-view discovery screens, their pages from the discovery stand-in on 127.0.0.1:8768. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryScreensTest {

    /** The toolbar activity started by its intent builder with an artist id, the stand-in serving. */
    private fun startedWithTheArtist(): DiscoveryWebviewBaseToolbarActivity {
        // Started before the activity, because the activity's setup already issues the page load
        // that the test fetches.
        PrePurchaseRunner.serve()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = DiscoveryWebviewBaseToolbarActivity.createArtistIntent(context, "805920", "home")
        return Robolectric.buildActivity(DiscoveryWebviewBaseToolbarActivity::class.java, intent).setup().get()
    }

    @Test
    fun toolbarActivityStartedWithAnArtistLoadsItsPageUnderTheBrandColour() {
        val activity = startedWithTheArtist()
        val binding = activity.binding!!
        val url = shadowOf(binding.discoveryWebView).lastLoadedUrl
        // The URL is the assertion message, so a failure shows what was loaded. Only the prefix is
        // checked, because a query string follows.
        assertTrue(url, url.startsWith("http://127.0.0.1:8768/artist/805920?"))
        assertTrue(URL(url).readText().contains("<h1>Clemson Tigers Football</h1>"))

        // The toolbar background and the progress bar's tint must both equal the activity's
        // brandColor.
        assertEquals(activity.brandColor, (binding.toolbar.background as ColorDrawable).color)
        assertEquals(activity.brandColor, binding.progressBar.indeterminateTintList!!.defaultColor)
    }

    @Test
    fun toolbarActivityStartedWithAVenueOrACategoryLoadsItsPage() {
        PrePurchaseRunner.serve()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Builds and sets up a new activity for each intent and returns its last loaded URL as
        // text. A null URL becomes the string "null", which then fails startsWith with a readable
        // message.
        fun loaded(intent: Intent) = "${shadowOf(Robolectric.buildActivity(DiscoveryWebviewBaseToolbarActivity::class.java, intent)
            .setup().get().binding!!.discoveryWebView).lastLoadedUrl}"
        val venue = loaded(DiscoveryWebviewBaseToolbarActivity.createVenueIntent(context, "11482", "home"))
        assertTrue(venue, venue.startsWith("http://127.0.0.1:8768/venue/11482?"))
        // fetch returns a pair whose second element is the page body.
        assertTrue(fetch(venue).second.contains("<h1>Memorial Stadium</h1>"))
        val category = loaded(DiscoveryWebviewBaseToolbarActivity.createCategoryIntent(context, "discover/sports", "home"))
        assertTrue(category, category.startsWith("http://127.0.0.1:8768/discover/sports?"))
        assertTrue(fetch(category).second.contains("<h1>sports</h1>"))
    }

    @Test
    fun afterTheArtistPageTheVenueAndHomeLoadTheirOwnPages() {
        val activity = startedWithTheArtist()
        val webView = activity.binding!!.discoveryWebView
        // Both loads reuse the same web view, so its last loaded URL moves from the artist page to
        // the venue page and then to the home page.
        activity.loadDiscoveryVenue("83680")
        val venue = shadowOf(webView).lastLoadedUrl
        assertTrue(venue, venue.startsWith("http://127.0.0.1:8768/venue/83680?"))
        activity.loadDiscoveryHome()
        val home = shadowOf(webView).lastLoadedUrl
        assertTrue(home, home.startsWith("http://127.0.0.1:8768/?"))
    }

    @Test
    fun fragmentInAHostListensToTheWebViewThatLoadsTheArtistPage() {
        // The fragment is added without a container, and the binding's views are attached to the
        // host through setContentView. The fragment therefore owns no view, and the listener is
        // wired by hand below.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = FragmentDiscoveryWebViewBinding.inflate(host.layoutInflater)
        host.setContentView(binding.root)
        val fragment = DiscoveryWebviewBaseFragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "discovery").commitNow()
        binding.discoveryWebView.setListener(fragment)
        // The domain is chosen before loadAttractionPage is called.
        binding.discoveryWebView.setUnitedStatesDomain()
        binding.discoveryWebView.loadAttractionPage("805920")

        // assertSame requires the client's listener to be that very fragment instance, not an
        // equal one.
        assertSame(fragment, binding.discoveryWebView.discoveryWebViewClient!!.listener)
        val url = shadowOf(binding.discoveryWebView).lastLoadedUrl
        assertTrue(url, url.startsWith("http://127.0.0.1:8768/artist/805920?"))
    }

    @Test
    fun linkOfTheHomePageStaysInTheView() {
        val webView = home().binding!!.discoveryWebView
        val page = shadowOf(webView).lastLoadedUrl
        assertTrue(page, page.startsWith("http://127.0.0.1:8768/?"))
        followInTheView(webView, page, "event")
    }

    @Test
    fun canadaHomeAndItsCategoryLinkShowOnlyCanadaEvents() {
        // choose runs after setup and before loadDiscoveryHome, so setting the Canada domain here
        // changes which home page gets loaded.
        val webView = home { it.binding!!.discoveryWebView.setCanadaDomain() }.binding!!.discoveryWebView
        val page = shadowOf(webView).lastLoadedUrl
        val canada = listOf("Clemson Tigers Men's Basketball at Toronto")
        // The home page must list exactly the one Canadian event. The category page reached
        // through its link must list the same.
        assertEquals(page, canada, events(page))
        val category = followInTheView(webView, page, "category")
        assertEquals(category, canada, events(category))
    }

    /** Follows the [page]'s first link of class [cls] as the page would (the web view asks its client first): loaded in the view. */
    private fun followInTheView(webView: DiscoveryWebView, page: String, cls: String): String {
        // the page hands the app its site's paths (its script call; no scripts run under Robolectric)
        (shadowOf(webView).getJavascriptInterface("android") as DiscoveryJsInterface).appviewSetSupportedURLs(
            """{"supportedURLs":[{"host":"www.dranotix.com","paths":["/","/discover/*","/artist/*","/venue/*","/event/*"]}]}""")
        // link picks the first anchor of class cls in the fetched HTML, so the result depends on
        // the order of the page's links.
        val link = link(fetch(page).second, cls = cls)
        // False means the client lets the web view load the link itself instead of taking it for
        // the app. This is checked with the supported paths registered just above.
        assertFalse(link, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(link)))
        return link
    }

    /**
     * Captures the text of each anchor whose class is exactly event, in page order. The class
     * attribute must come before href for a match.
     */
    private fun events(page: String) =
        Regex("class=\"event\" href=\"[^\"]+\">([^<]+)</a>").findAll(fetch(page).second).map { it.groupValues[1] }.toList()

    /** The toolbar screen showing the discovery home page, of the domain [choose] picks (the US site by default). */
    private fun home(choose: (DiscoveryWebviewBaseToolbarActivity) -> Unit = {}): DiscoveryWebviewBaseToolbarActivity {
        // Served before the activity is built, because setup runs here as well.
        PrePurchaseRunner.serve()
        val intent = Intent(ApplicationProvider.getApplicationContext(), DiscoveryWebviewBaseToolbarActivity::class.java)
        val activity = Robolectric.buildActivity(DiscoveryWebviewBaseToolbarActivity::class.java, intent).setup().get()
        choose(activity)
        // The home page is loaded explicitly after choose, since the bare intent names no artist,
        // venue or category.
        activity.loadDiscoveryHome()
        return activity
    }
}
