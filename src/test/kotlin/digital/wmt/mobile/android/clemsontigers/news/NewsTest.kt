/*
 * Checks a sport's news screen against server data, once for a sport with more articles than fit
 * on one page and once for a sport with only a few. The first test adds thirty articles to the
 * sample news, works out which articles belong to football in either of two categories, and
 * expects the list to end up with exactly that set. That holds only if paging fetches the second
 * page and the article in both categories appears once. It then checks that a long press sends a
 * share chooser and that a tap opens the article in the web view.
 */
package digital.wmt.mobile.android.clemsontigers.news

import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Test
    fun aSportsNewsPagesInOnlyThatSportsArticlesWhichOpenAndShare() {
        // 30 more football articles than the sample data: the list needs two pages of 25; the first
        // is in both article categories and is listed once
        var football = emptySet<Long>()
        AppRunner.serve(AppRunner.sampleDataWithNews { posts ->
            for (i in 1..30) {
                posts.put(JSONObject().put("id", 5000 + i).put("day_offset", -20 - i).put("time", "12:00:00")
                    .put("title", "Football notes ($i)").put("excerpt", "Note $i").put("post_format", "standard")
                    .put("image", JSONArray()).put("categories", JSONArray().put(10).apply { if (i == 1) put(11) }).put("sports", JSONArray().put(1)))
            }
            football = (0 until posts.length()).map { posts.getJSONObject(it) }
                .filter { p -> p.getJSONArray("sports").let { s -> (0 until s.length()).any { s.getLong(it) == 1L } } }
                .filter { p -> p.getJSONArray("categories").let { c -> (0 until c.length()).any { c.getLong(it) in setOf(10L, 11L) } } }
                .map { it.getLong("id") }.toSet()
        })

        val root = Screens.startAtHome()
        val sports = Screens.openSport(root, "Football")
        Screens.tap(sports, "Football", R.id.btn_news)
        assertEquals(R.id.newsFragment, Screens.nav(root).currentDestination?.id)
        assertTrue(AppRunner.visibleText(root.window.decorView).contains("Football News"))

        val list = Screens.current(root).requireView().findViewById<RecyclerView>(R.id.list_news)
        val adapter = list.adapter as NewsAdapter
        // Comparing the count makes the test wait for the second page: the sample articles plus
        // thirty more exceed one page of 25, and a duplicate of article 5001 would push the count
        // past the set's size.
        assertTrue("both pages loaded", AppRunner.waitFor { adapter.itemCount == football.size })
        assertEquals(football, adapter.currentList!!.map { it.news.id }.toSet())

        // a long press shares the article's link
        val shared = Screens.row(list, "Football notes (1)")!!
        shared.findViewById<android.view.View>(R.id.news_container).performLongClick()
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated in newer SDKs, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the article's page URL ending in its id, 5001 for the first added
        // article.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/pages/news/5001"))

        // a tap opens the article's page
        Screens.tap(list, "Football notes (1)", R.id.news_container)
        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        val web = Screens.current(root).requireView().findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/pages/news/5001"))
        assertTrue(AppRunner.visibleText(root.window.decorView).contains("Football notes (1)"))
    }

    @Test
    fun aSportWithASinglePageOfNewsShowsItsArticles() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        val sports = Screens.openSport(root, "Baseball")
        Screens.tap(sports, "Baseball", R.id.btn_news)

        // the list, not "No news", once the stand-in's few baseball articles are in
        val list = Screens.waitForRow(root, R.id.newsFragment, R.id.list_news, "Baseball series preview: Lakeview State")
        // A null from waitForRow fails this assertion instead of throwing.
        assertTrue(list != null && Screens.rowWith(list, "Pitching depth the key to the spring") != null)
        assertTrue(!AppRunner.visibleText(root.window.decorView).contains("No news"))
    }
}
