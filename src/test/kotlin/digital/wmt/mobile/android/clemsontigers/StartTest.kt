package digital.wmt.mobile.android.clemsontigers

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import digital.wmt.mobile.android.clemsontigers.sports.SportsFragment
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import org.json.JSONArray
import android.view.View
import android.widget.TextView
import androidx.paging.PagedListAdapter
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A getter, so each read returns the Application of the test that is running now.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun firstLaunchChoosesTeamsThenShowsTheHomeFeed() {
        // the stand-in serves two headlines this test wrote: one of the team it picks, one of another
        AppRunner.serve(AppRunner.sampleDataWithNews { posts ->
            posts.getJSONObject(0).put("title", "Headline of the chosen team").put("sports", JSONArray(listOf(1)))
            posts.getJSONObject(1).put("title", "Headline of another team").put("sports", JSONArray(listOf(2)))
        })

        val splash = AppRunner.launch(SplashActivity::class.java)
        // A lambda rather than a value: the fragment and its view are not there until the splash
        // has attached them, and it returns null until then.
        val sportsList = { splash.supportFragmentManager.findFragmentByTag(SportsFragment.TAG)?.view?.findViewById<RecyclerView>(R.id.list_sports) }
        // Drives the main looper for up to 20 seconds until the team list has loaded at least one
        // sport.
        assertTrue("team choice shown", AppRunner.waitFor { (sportsList()?.adapter?.itemCount ?: 0) > 0 })
        // sport 1 of the sample data is Football
        val football = (0 until sportsList()!!.childCount).map { sportsList()!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text == "Football" }
        football.findViewById<View>(R.id.item_root).performClick()
        // The condition is never true, so this always runs the looper for the full 5 seconds,
        // which lets the selection settle before the done item is pressed.
        AppRunner.waitFor(5) { false }
        shadowOf(splash).clickMenuItem(R.id.action_done)

        // The cast throws if the splash started anything other than RootActivity.
        val root = AppRunner.followNextActivity() as RootActivity
        assertFalse(Prefs.getFirstLaunch(context))
        assertEquals(R.id.tab_home, root.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // The paged list can hold null placeholders, hence mapNotNull; before any data arrives the
        // list itself is null and the feed reads as empty.
        val feed = { (root.findViewById<RecyclerView>(R.id.list_news).adapter as PagedListAdapter<*, *>).currentList
            ?.mapNotNull { (it as SportNewsWithPages?)?.news?.title } ?: emptyList() }
        assertTrue("home feed shows the chosen team's news", AppRunner.waitFor { "Headline of the chosen team" in feed() })
        // This is checked once, right after the chosen team's headline has appeared, so it tests
        // the same loaded list and does not wait.
        assertFalse("nor another team's", "Headline of another team" in feed())
    }

    @Test
    fun laterLaunchGoesStraightToHome() {
        AppRunner.serve()
        // Set before the splash starts, because the splash reads this flag to decide where to go.
        Prefs.setFirstLaunch(false, context)
        AppRunner.launch(SplashActivity::class.java)
        val root = AppRunner.followNextActivity()
        assertTrue(root is RootActivity)
        assertEquals(R.id.tab_home, (root as RootActivity).findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
