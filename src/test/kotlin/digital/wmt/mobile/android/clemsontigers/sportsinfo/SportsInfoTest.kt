/*
 * Opens the sports tab on the served sample data and checks which sports are listed. A sport
 * served without a stats link must hide its stats button. The test then taps Football's row and
 * its stats button, and checks that the web view loads Football's stats page under the right
 * title.
 */
package digital.wmt.mobile.android.clemsontigers.sportsinfo

import android.view.View
import android.webkit.WebView
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SportsInfoTest {

    @Test
    fun sportsTabListsTheServedSportsAndOpensASportsStatsPage() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        Screens.openTab(root, R.id.tab_sports)

        val list = Screens.waitForRow(root, R.id.tab_sports, R.id.list_sports, "Football")!!
        assertNotNull(Screens.rowWith(list, "Women's Soccer"))
        // Baseball is served without a stats link, so its row offers no stats
        assertEquals(View.GONE, Screens.rowWith(list, "Baseball")!!.findViewById<View>(R.id.btn_stats).visibility)

        // The Football row itself is tapped before its stats button is pressed.
        Screens.tap(list, "Football", R.id.sport_parent)
        Screens.tap(list, "Football", R.id.btn_stats)

        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        val web = Screens.current(root).requireView().findViewById<WebView>(R.id.webView)
        // The URL is the failure message. Only its ending is checked, since the host comes from
        // the test server.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("/pages/sports/1/stats"))
        assertTrue(AppRunner.visibleText(root.window.decorView).contains("Football Stats"))
    }
}
