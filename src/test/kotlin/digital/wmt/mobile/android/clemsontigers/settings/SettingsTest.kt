/*
 * Exercises the settings screen. openSettings serves the sample data, starts at home, opens
 * settings from the menu and checks that navigation arrived. choose clicks one row of the option
 * dialog that a settings button opens. The test changes the home filter and the video autoplay,
 * checks both the stored preference and the shown label, toggles the sound preference, and follows
 * the terms link to the web view with its link and title arguments.
 */
package digital.wmt.mobile.android.clemsontigers.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.RootActivity
import digital.wmt.mobile.android.clemsontigers.Screens
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun openSettings(): RootActivity {
        AppRunner.serve()
        val root = Screens.startAtHome()
        shadowOf(root).clickMenuItem(R.id.action_settings)
        AppRunner.idle()
        // Confirms the screen changed before callers look up views on the current fragment.
        assertEquals(R.id.settingsFragment, Screens.nav(root).currentDestination?.id)
        return root
    }

    /** Picks row [which] of the option list the last dialog shows. */
    private fun choose(which: Int) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The row view comes from the adapter rather than from the list's children. Its position
        // and id are both the row index.
        list.performItemClick(list.adapter.getView(which, null, list), which, which.toLong())
        AppRunner.idle()
    }

    @Test
    fun settingsKeepTheHomeVideoAndSoundChoicesAndOpenTheTerms() {
        val root = openSettings()
        val view = Screens.current(root).requireView()
        // This is the label for the default home filter, before any choice is made.
        assertEquals("My teams only", view.findViewById<TextView>(R.id.tv_home_setting).text)

        view.findViewById<View>(R.id.btn_home_settings).performClick()
        // Row 1 of the home options must store FILTER_TEAMS_TOP and show its label.
        choose(1)
        assertEquals(Prefs.FILTER_TEAMS_TOP, Prefs.getHomeFilter(root))
        assertEquals(root.getString(R.string.my_teams_top), view.findViewById<TextView>(R.id.tv_home_setting).text)

        view.findViewById<View>(R.id.btn_video_settings).performClick()
        choose(1)
        assertEquals(Prefs.AUTOPLAY_WIFI_MOBILE, Prefs.getVideoAutoplay(root))
        assertEquals(root.getString(R.string.wifi_mobile), view.findViewById<TextView>(R.id.tv_video_setting).text)

        view.findViewById<View>(R.id.btn_sound_prefs).performClick()
        // A single press must store false for the sound preference.
        assertFalse(Prefs.getSoundPrefs(root))

        // the links come with the config the screen refreshes
        val terms = view.findViewById<View>(R.id.btn_terms)
        // The terms button stays hidden until the config supplies the links, so the test waits for
        // it to become visible.
        assertTrue(AppRunner.waitFor { terms.visibility == View.VISIBLE })
        terms.performClick()
        AppRunner.idle()
        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        val args = Screens.current(root).requireArguments()
        // The link is files/terms.html under the local test server's /api base.
        assertEquals("http://127.0.0.1:8765/api/files/terms.html", args.getString("link"))
        assertEquals("Terms of use", args.getString("title"))
    }
}
