/*
 * Drives the app from the home screen to one event's detail screen and checks what that screen
 * offers: the event's name and place, the tabs built from its links, the audio start request sent
 * to a service, the ticket link opened in the in-app web view, and a broadcast link reached
 * through the second tab. Each step reads the navigation controller's current destination, so the
 * order matters: the back-stack pop must come before the tab switch, so that the view is looked up
 * again on the event screen.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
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
class EventTest {

    @Test
    fun eventDetailsOfferListeningTicketsAndBroadcastLinks() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        shadowOf(root).clickMenuItem(R.id.action_schedule)
        val schedule = Screens.waitForRow(root, R.id.scheduleFragment, R.id.list_schedule, "vs. Coastal")!!
        Screens.tap(schedule, "vs. Coastal", R.id.event_container)
        assertEquals(R.id.eventFragment, Screens.nav(root).currentDestination?.id)

        val view = Screens.current(root).requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tabs_container)
        // The tabs are filled after the screen is shown, so the test waits until at least one
        // exists before reading their labels.
        assertTrue(AppRunner.waitFor { tabs.tabCount > 0 })
        assertEquals("Football vs. Coastal", view.findViewById<TextView>(R.id.tv_event_name).text.toString().trim())
        assertEquals("Home Stadium, Tigertown", view.findViewById<TextView>(R.id.tv_location).text)
        // an audio link and broadcasts, but no video or stats link
        assertEquals(listOf("Listen", "Info"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        // the listen tab, selected first: the stream starts through the audio service
        view.findViewById<View>(R.id.btn_toggle_audio).performClick()
        // The click does not play audio itself but starts a service, so the next started service
        // intent recorded by the Robolectric shadow carries the action and extras checked below.
        val play = shadowOf(root.application).nextStartedService
        assertEquals("action_play", play.action)
        assertTrue(play.getStringExtra("url")!!.endsWith("/files/live-audio.wav"))
        assertEquals("Tiger Radio", play.getStringExtra("content_text"))

        view.findViewById<View>(R.id.btn_buy_tickets).performClick()
        AppRunner.idle()
        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        assertTrue(Screens.current(root).requireArguments().getString("link")!!.endsWith("/files/tickets.html"))
        Screens.nav(root).popBackStack()
        AppRunner.idle()

        // A fragment's view is recreated when it returns from the back stack, so the old reference
        // is not reused.
        val again = Screens.current(root).requireView()
        // Index 1 is the second tab, labelled Info in the earlier assertion, which holds the
        // broadcast links list.
        again.findViewById<TabLayout>(R.id.tabs_container).let { it.selectTab(it.getTabAt(1)) }
        AppRunner.idle()
        val links = again.findViewById<RecyclerView>(R.id.list_links)
        Screens.tap(links, "ACC Network")
        assertEquals(R.id.webViewFragment, Screens.nav(root).currentDestination?.id)
        assertEquals("ACC Network", Screens.current(root).requireArguments().getString("title"))
    }
}
