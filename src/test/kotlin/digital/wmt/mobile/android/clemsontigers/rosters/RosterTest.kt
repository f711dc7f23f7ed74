/*
 * Checks the roster screen in two cases. In the first, the players' list is sorted by name, number
 * and position through three buttons, and a tap opens a player's page in the web view. In the
 * second, a roster request made after the server has stopped ends in an error state. The failure
 * test reads the outcome from the screen's view model instead of the views, and waits for loading
 * to end before checking the error flag.
 */
package digital.wmt.mobile.android.clemsontigers.rosters

import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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
class RosterTest {

    /**
     * Reads the names in on-screen order from the laid-out child views; the rowWith call is made
     * first for its effect on the list, and its result is ignored.
     */
    private fun names(list: RecyclerView): List<String> {
        Screens.rowWith(list, "#")
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    @Test
    fun aSportsRosterSortsByNameNumberAndPositionAndOpensAPlayersPage() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        val sports = Screens.openSport(root, "Football")
        Screens.tap(sports, "Football", R.id.btn_roster)

        val list = Screens.waitForRow(root, R.id.rosterFragment, R.id.list_roster, "Sam Whitfield")!!
        val view = Screens.current(root).requireView()
        // players only, by name first
        assertEquals(listOf("#22 Devon Hart", "#88 Luis Ortega", "#7 Marcus Reed", "#55 Sam Whitfield"), names(list))

        // numbers sort as numbers: 7 before 22
        view.findViewById<TextView>(R.id.btn_number).performClick()
        assertEquals(listOf("#7 Marcus Reed", "#22 Devon Hart", "#55 Sam Whitfield", "#88 Luis Ortega"), names(list))

        view.findViewById<TextView>(R.id.btn_position).performClick()
        assertEquals(listOf("#55 Sam Whitfield", "#7 Marcus Reed", "#22 Devon Hart", "#88 Luis Ortega"), names(list))

        Screens.tap(list, "Marcus Reed")
        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        val web = Screens.current(root).requireView().findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/pages/people/9001"))
    }

    @Test
    fun aRosterThatCannotBeLoadedIsReportedAsAFailure() {
        // a server of this test's own, as it is stopped below
        val server = AppRunner.serve(AppRunner.copyOfSampleData())
        val root = Screens.startAtHome()
        val sports = Screens.openSport(root, "Football")
        // the network is gone when the roster is asked for
        server.stop()
        Screens.tap(sports, "Football", R.id.btn_roster)
        assertEquals(R.id.rosterFragment, Screens.nav(root).currentDestination?.id)
        // ViewModelProvider on the current fragment returns the instance held in that fragment's
        // store, so this is the state the screen itself uses.
        val state = ViewModelProvider(Screens.current(root))[RosterViewModel::class.java].networkState
        // Waiting for loading to end first keeps the error flag from being read while the request
        // is still under way.
        assertTrue(AppRunner.waitFor { state.value?.isLoading == false })
        assertTrue(state.value!!.isError)
    }
}
