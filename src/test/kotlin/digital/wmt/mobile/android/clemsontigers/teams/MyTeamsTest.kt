package digital.wmt.mobile.android.clemsontigers.teams

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import digital.wmt.mobile.android.clemsontigers.notifications.TopicQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyTeamsTest {

    /** Settings, My Teams, Add: Football and Baseball are chosen; back on My Teams, its list. */
    private fun myTeamsWithFootballAndBaseball(): RecyclerView {
        AppRunner.serve()
        val root = Screens.startAtHome()
        shadowOf(root).clickMenuItem(R.id.action_settings)
        AppRunner.idle()
        Screens.current(root).requireView().findViewById<View>(R.id.btn_my_teams).performClick()
        AppRunner.idle()
        assertEquals(R.id.myTeamsFragment, Screens.nav(root).currentDestination?.id)

        // Add opens the sports list in its settings mode
        shadowOf(root).optionsMenu.findItem(R.id.action_add).actionView!!.performClick()
        AppRunner.idle()
        assertEquals(R.id.sportsFragment, Screens.nav(root).currentDestination?.id)
        assertEquals(2, Screens.current(root).requireArguments().getInt("mode"))
        val sports = Screens.waitForRow(root, R.id.sportsFragment, R.id.list_sports, "Football")!!
        val before = TopicQueue.ops()
        // choosing teams moves the pushes from every sport to the chosen ones; each tap is taken in
        // before the next, as a user's are (each reads the choices stored by the one before)
        Screens.tap(sports, "Football", R.id.item_root)
        assertTrue(AppRunner.waitFor { TopicQueue.queuedSince(before, listOf("S!sport_football", "U!sport_mbball")) })
        Screens.tap(sports, "Baseball", R.id.item_root)
        assertTrue(AppRunner.waitFor { TopicQueue.queuedSince(before, listOf("S!sport_football", "S!sport_baseball", "U!sport_mbball")) })
        Screens.nav(root).popBackStack()
        return Screens.waitForRow(root, R.id.myTeamsFragment, R.id.list_sports, "Baseball")!!
    }

    @Test
    fun myTeamsAddsTeamsFromTheSportsListAndSwitchesEachTeamsPushes() {
        val teams = myTeamsWithFootballAndBaseball()
        assertTrue(Screens.rowWith(teams, "Football") != null && Screens.rowWith(teams, "Women's Soccer") == null)
        val bell = { shadowOf(Screens.rowWith(teams, "Football")!!.findViewById<ImageView>(R.id.btn_notification).drawable).createdFromResId }
        assertEquals(R.drawable.ic_notif_orange, bell())

        val beforeBell = TopicQueue.ops()
        Screens.tap(teams, "Football", R.id.btn_notification)
        assertTrue(AppRunner.waitFor { bell() == R.drawable.ic_notif_grey })
        // Baseball is left the one team with pushes: only its topic stays subscribed
        assertTrue(AppRunner.waitFor { TopicQueue.queuedSince(beforeBell, listOf("U!sport_football", "U!sport_mbball", "U!sport_wsoc")) })
        assertTrue(TopicQueue.ops().drop(beforeBell.size).none { it == "U!sport_baseball" || it.startsWith("S!") })

        Screens.tap(teams, "Baseball", R.id.btn_remove)
        assertTrue(AppRunner.waitFor { Screens.rowWith(teams, "Baseball") == null })
        assertNull(Screens.rowWith(teams, "Baseball"))
    }

    @Test
    fun aSecondTapOnRemoveOfARowLeavingTheListIsIgnored() {
        val teams = myTeamsWithFootballAndBaseball()
        val remove = Screens.rowWith(teams, "Baseball")!!.findViewById<View>(R.id.btn_remove)
        remove.performClick()
        // the removal reaches the list; before the next frame lays the list out the row is still
        // shown, and the user's second tap on its remove button lands
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        while (teams.adapter!!.itemCount == 2 && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        assertTrue(teams.adapter!!.itemCount == 1 && remove.isShown)
        remove.performClick()

        assertTrue(AppRunner.waitFor { Screens.rowWith(teams, "Baseball") == null })
        assertTrue(Screens.rowWith(teams, "Football") != null)
    }
}
