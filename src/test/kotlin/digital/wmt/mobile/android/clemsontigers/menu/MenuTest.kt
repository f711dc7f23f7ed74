/*
 * Checks the More tab's menu: two fixed entries come first, configured links follow, Listen Live
 * appears once, and three kinds of entry lead to three kinds of target. A link opens the in-app
 * web view with its title and URL as arguments, the light show entry starts a separate activity
 * with a navigation menu flag set, and Sports navigates within the same graph.
 */
package digital.wmt.mobile.android.clemsontigers.menu

import com.selrodor.live.CUEActivity
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun moreTabListsTheFixedEntriesThenTheConfiguredLinksAndOpensEach() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        Screens.openTab(root, R.id.tab_more)
        val list = Screens.waitForRow(root, R.id.tab_more, R.id.list_menu, "Team Shop")!!
        val titles = AppRunner.visibleText(list)
        assertEquals(listOf("Sports", "Clemson Lights"), titles.take(2))
        assertTrue(titles.containsAll(listOf("Tickets", "Team Shop", "App Feedback")))
        // Listen Live is the configured listen_live entry, listed once
        assertEquals(1, titles.count { it == "Listen Live" })

        // a configured link opens in the app's web view, titled by its entry
        Screens.tap(list, "Team Shop")
        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        val args = Screens.current(root).requireArguments()
        assertEquals("Team Shop", args.getString("title"))
        assertTrue(args.getString("link")!!.endsWith("/files/shop.html"))
        // Popping the web view returns to the More tab, where the next row is looked up again.
        Screens.nav(root).popBackStack()

        // the light show is the vendor's screen, with its navigation menu
        Screens.tap(Screens.waitForRow(root, R.id.tab_more, R.id.list_menu, "Clemson Lights")!!, "Clemson Lights")
        // The light show is a separate activity, not a navigation destination, so it is read from
        // the activity's queue of started activities.
        val lights = shadowOf(root).nextStartedActivity
        assertEquals(CUEActivity::class.java.name, lights.component!!.className)
        assertTrue(lights.getBooleanExtra("arg:enable_navigation_menu", false))

        Screens.tap(Screens.waitForRow(root, R.id.tab_more, R.id.list_menu, "Sports")!!, "Sports")
        assertEquals(R.id.sportsInfoFragment, Screens.nav(root).currentDestination?.id)
    }
}
