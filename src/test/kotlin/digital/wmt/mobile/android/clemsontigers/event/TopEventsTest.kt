/*
 * Checks the screen reached through the home feed's See all button: it lists events dated today or
 * earlier, newest first, and an event with stats opens its stats URL in the web view. The home
 * filter preference is written before the home screen starts, so the feed is built with that
 * filter.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class TopEventsTest {

    @Test
    fun seeAllOnTheHomeFeedListsTheLatestEventsAndOpensTheirStats() {
        AppRunner.serve()
        Prefs.setHomeFilter(Prefs.FILTER_TEAMS_TOP, ApplicationProvider.getApplicationContext<Context>())
        val root = Screens.startAtHome()
        val feed = Screens.waitForRow(root, R.id.tab_home, R.id.list_news, "See all")!!
        Screens.tap(feed, "See all", R.id.btn_see_all)

        val list = Screens.waitForRow(root, R.id.topEventsFragment, R.id.list_events, "Riverside")!!
        val adapter = list.adapter as TopEventsAdapter
        val events = (0 until adapter.itemCount).map { adapter.getEvent(it)!!.event }
        // every sport's events up to today, the latest first; the coming ones are not listed
        val dates = events.map { it.date!! }
        assertTrue(dates.all { !it.isAfter(LocalDate.now()) })
        // Comparing with the descending sort proves the order: dates of three, one and two days
        // ago would differ from their sorted copy and fail.
        assertEquals(dates.sortedDescending(), dates)
        assertTrue(events.any { it.id == 202L } && events.none { it.id == 104L })

        // an event with stats opens them
        val withStats = events.indexOfFirst { it.has_stats == true && !it.stats_url.isNullOrBlank() }
        // The result is ignored; the call is made so the list is laid out before a view holder is
        // looked up by position, and that lookup returns null for rows that are not laid out.
        Screens.rowWith(list, "Stats")
        list.findViewHolderForAdapterPosition(withStats)!!.itemView.findViewById<android.view.View>(R.id.btn_stats).performClick()
        AppRunner.idle()
        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        val web = Screens.current(root).requireView().findViewById<WebView>(R.id.webView)
        assertEquals(events[withStats].stats_url, shadowOf(web).lastLoadedUrl)
    }
}
