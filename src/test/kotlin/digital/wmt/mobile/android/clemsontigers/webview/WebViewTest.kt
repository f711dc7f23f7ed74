/*
 * Checks three ways a web page opens: an article from the home feed, an openUrl deep link at
 * launch, and a push link started while the app is running. loadedUrl reads the last URL given to
 * the WebView on the current screen, and each test compares it with the expected page.
 */
package digital.wmt.mobile.android.clemsontigers.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.RootActivity
import digital.wmt.mobile.android.clemsontigers.Screens
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    private fun loadedUrl(root: RootActivity): String? =
        shadowOf(Screens.current(root).requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun anArticleOfTheHomeFeedIsFetchedByIdAndItsPageShown() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        val feed = Screens.waitForRow(root, R.id.tab_home, R.id.list_news, "Late run lifts Tigers past Riverside")!!
        // The article row's container must be tapped, not just any text in the row.
        Screens.tap(feed, "Late run lifts Tigers past Riverside", R.id.news_container)

        assertEquals(R.id.newsWebViewFragment, Screens.nav(root).currentDestination?.id)
        // The page address is known only after the article is fetched by id, so the loaded URL is
        // polled.
        assertTrue("page of news 1002 loaded", AppRunner.waitFor { loadedUrl(root)?.endsWith("/pages/news/1002") == true })
        assertTrue(AppRunner.visibleText(root.window.decorView).contains("Late run lifts Tigers past Riverside"))
    }

    @Test
    fun theOpenUrlDeepLinkShowsTheLinkedPage() {
        AppRunner.serve()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The first launch is marked done and any earlier app is forgotten, so this launch starts
        // from the deep link alone.
        Prefs.setFirstLaunch(false, context)
        Screens.forgetEarlierApp()
        val page = "http://127.0.0.1:${AppRunner.PORT}/api/files/terms.html"
        // The page URL is encoded and passed as the url parameter of the app's openUrl deep link.
        val link = Uri.parse("wmt-clemsontigers://openUrl?url=" + Uri.encode(page))
        val root = AppRunner.launch(RootActivity::class.java, Intent(Intent.ACTION_VIEW, link, context, RootActivity::class.java))
        AppRunner.idle()

        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        // The web view must load the exact URL carried in the link.
        assertEquals(page, loadedUrl(root))
    }

    @Test
    fun aPushsLinkThatArrivesWhileTheAppIsOpenShowsItsPage() {
        AppRunner.serve()
        val open = Screens.startAtHome()
        val page = "http://127.0.0.1:${AppRunner.PORT}/api/files/terms.html"
        // This starts RootActivity with an open_url extra while the home screen is still open.
        RootActivity.startActivity("open_url", page, open.application)
        var root = AppRunner.followNextActivity(open = open) as RootActivity
        // a link started in a new task makes the navigation restart the task on the link
        if (root.isFinishing) root = AppRunner.followNextActivity() as RootActivity

        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        // The page shown must be the exact URL the push carried.
        assertEquals(page, loadedUrl(root))
    }
}
