/*
 * Tests the social tab against the local server. The first test checks that posts appear newest
 * first with a relative age, and that tapping one opens its page outside the app. The second makes
 * feeds.json long enough to need a second page and changes the served data between page loads.
 * feedsData copies the sample data, appends the tweets built by tweet, applies an optional edit
 * and writes the file back, so each serve call gets a fresh feed.
 */
package digital.wmt.mobile.android.clemsontigers.social

import android.content.Intent
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SocialTest {

    @Test
    fun socialTabShowsTheTeamsPostsNewestFirstAndOpensATappedPost() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        Screens.openTab(root, R.id.tab_social)
        val list = Screens.waitForRow(root, R.id.tab_social, R.id.list_social, "Rivalry week")!!

        // posted 1, 3 and 20 hours ago
        val texts = AppRunner.visibleText(list)
        // This finds the index of the first visible text starting with each title. A -1 means a
        // missing post, and ascending indexes mean newest first.
        val order = listOf("Rivalry week", "Tip-off tonight", "FINAL: Tigers 78").map { t -> texts.indexOfFirst { it.startsWith(t) } }
        // The visible texts are the failure message, so a wrong order shows what was on screen.
        assertTrue(texts.toString(), order.all { it >= 0 } && order == order.sorted())
        // The post from one hour ago carries a bullet and its age in hours.
        assertTrue(texts.contains("• 1h"))

        Screens.tap(list, "Rivalry week")
        // The tap leaves the app: the next started activity is an ACTION_VIEW on the post's page
        // URL.
        val opened = shadowOf(root.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1:8765/api/pages/social/posts/7001", opened.dataString)
    }

    /** Sample data plus 18 older tweets (26 in all, so the 25th, "Archive post 16", ends page 1), then [edit]. */
    private fun feedsData(edit: (JSONArray) -> Unit = {}): File {
        val data = AppRunner.copyOfSampleData()
        val feeds = JSONArray(File(data, "feeds.json").readText())
        // Ages of 100 to 117 hours place these tweets after the posts checked above, with Archive
        // post 17 the oldest.
        for (i in 0 until 18) feeds.put(tweet(7100 + i, "Archive post $i", 100 + i))
        edit(feeds)
        File(data, "feeds.json").writeText(feeds.toString())
        return data
    }

    /**
     * Builds a tweet for sports 1 to 4 with no image, its age given in hours_ago.
     */
    private fun tweet(id: Int, title: String, hoursAgo: Int) = JSONObject().put("id", id).put("type", "twitter")
        .put("sports", JSONArray(listOf(1, 2, 3, 4))).put("title", title).put("image_link", JSONObject.NULL).put("hours_ago", hoursAgo)
        .put("published_by", JSONObject().put("account", "@TigersArchive").put("link", "pages/social/accounts/TigersArchive"))

    @Test
    fun aShownPostThatComesBackOnTheNextPageWithARenamedAccountShowsTheNewName() {
        AppRunner.serve(feedsData())
        val root = Screens.startAtHome()
        Screens.openTab(root, R.id.tab_social)
        val list = { Screens.current(root).view?.findViewById<RecyclerView>(R.id.list_social) }
        // Exactly 25 rows means only page 1 is shown; the 26th post belongs to page 2.
        assertTrue("page 1 shown", AppRunner.waitFor { list()?.adapter?.itemCount == 25 })

        // meanwhile the account of "Archive post 16" is renamed and a new tweet pushes that post to page 2
        AppRunner.serve(feedsData { feeds ->
            feeds.getJSONObject(feeds.length() - 2).getJSONObject("published_by").put("account", "@ClemsonArchive")
            // An hour-0 tweet becomes the newest and moves every post down one place. Archive post
            // 16, the last row shown, now also starts page 2.
            feeds.put(tweet(7200, "Just in", 0))
        })
        // scrolling to the end of page 1 asks for page 2
        list()!!.scrollToPosition(24)
        assertTrue("renamed account shown", AppRunner.waitFor {
            // The count must be 26, not 27: the post that comes on both pages is listed once. Its
            // row must show the account name from page 2.
            list()!!.adapter!!.itemCount == 26 && "@ClemsonArchive" in AppRunner.visibleText(list()!!) })
    }
}
