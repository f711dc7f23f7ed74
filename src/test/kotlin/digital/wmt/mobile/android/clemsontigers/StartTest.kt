package digital.wmt.mobile.android.clemsontigers

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import digital.wmt.mobile.android.clemsontigers.sports.SportsFragment
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun firstLaunchChoosesTeamsThenShowsTheHomeFeed() {
        // the stand-in serves a headline this test wrote
        val data = AppRunner.copyOfSampleData()
        val news = File(data, "news.json")
        val json = JSONObject(news.readText())
        val sportIds = org.json.JSONArray(File(data, "sports.json").readText()).let { a -> (0 until a.length()).map { a.getJSONObject(it).getLong("id") } }
        json.getJSONArray("posts").getJSONObject(0).put("title", "Headline made by the start test")
            .put("sports", org.json.JSONArray(sportIds))
        news.writeText(json.toString())
        AppRunner.serve(data)

        val splash = AppRunner.launch(SplashActivity::class.java)
        assertTrue("team choice shown", AppRunner.waitFor {
            val sports = splash.supportFragmentManager.findFragmentByTag(SportsFragment.TAG)
            (sports?.view?.findViewById<RecyclerView>(R.id.list_sports)?.adapter?.itemCount ?: 0) > 0
        })
        val list = splash.supportFragmentManager.findFragmentByTag(SportsFragment.TAG)!!.requireView()
            .findViewById<RecyclerView>(R.id.list_sports)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRunner.idle()
        shadowOf(splash).clickMenuItem(R.id.action_done)

        val root = AppRunner.followNextActivity() as RootActivity
        assertFalse(Prefs.getFirstLaunch(context))
        assertEquals(R.id.tab_home, root.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertTrue("home feed shows the served headline", AppRunner.waitFor {
            AppRunner.visibleText(root.window.decorView).contains("Headline made by the start test")
        })
    }

    @Test
    fun laterLaunchGoesStraightToHome() {
        AppRunner.serve()
        Prefs.setFirstLaunch(false, context)
        AppRunner.launch(SplashActivity::class.java)
        val root = AppRunner.followNextActivity()
        assertTrue(root is RootActivity)
        assertEquals(R.id.tab_home, (root as RootActivity).findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
