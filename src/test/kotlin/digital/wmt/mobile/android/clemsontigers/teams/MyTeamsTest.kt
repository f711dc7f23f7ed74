package digital.wmt.mobile.android.clemsontigers.teams

import android.widget.ImageView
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

    @Test
    fun myTeamsAddsTeamsFromTheSportsListAndSwitchesEachTeamsPushes() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        shadowOf(root).clickMenuItem(R.id.action_settings)
        AppRunner.idle()
        Screens.current(root).requireView().findViewById<android.view.View>(R.id.btn_my_teams).performClick()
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

        val teams = Screens.waitForRow(root, R.id.myTeamsFragment, R.id.list_sports, "Baseball")!!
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
}
