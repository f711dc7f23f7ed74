package digital.wmt.mobile.android.clemsontigers.event

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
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

@RunWith(RobolectricTestRunner::class)
class TopEventsTest {

    @Test
    fun seeAllOnTheHomeFeedListsTheComingEventsAndOpensOne() {
        AppRunner.serve()
        Prefs.setHomeFilter(Prefs.FILTER_TEAMS_TOP, ApplicationProvider.getApplicationContext<Context>())
        val root = Screens.startAtHome()
        val feed = Screens.waitForRow(root, R.id.tab_home, R.id.list_news, "See all")!!
        Screens.tap(feed, "See all", R.id.btn_see_all)
        assertEquals(R.id.topEventsFragment, Screens.nav(root).currentDestination?.id)

        // events of the coming days, from every sport
        val list = Screens.waitForRow(root, R.id.topEventsFragment, R.id.list_events, "Northfield")!!
        assertTrue(Screens.rowWith(list, "Coastal") != null && Screens.rowWith(list, "Pinecrest") != null)
        assertTrue("past events left out", Screens.rowWith(list, "Mountain Tech") == null)

        Screens.tap(list, "Northfield", R.id.event_container)
        assertEquals(R.id.eventFragment, Screens.nav(root).currentDestination?.id)
    }
}
