/*
 * Follows live audio from the More tab's Listen Live entry through the service lifecycle: choosing
 * an event fills the header panel, the play button starts the audio service, the service is then
 * built and started by hand with that same intent, and its foreground notification's Stop action
 * is sent and fed back to it. Robolectric does not run started services on its own, so each
 * started intent is read from the application's queue and handed to the service manually, in the
 * order the platform would deliver them.
 */
package digital.wmt.mobile.android.clemsontigers.liveaudio

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.Screens
import digital.wmt.mobile.android.clemsontigers.audio.LiveAudioService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ListenLiveTest {

    @Test
    fun listenLiveFromTheMoreTabPlaysTheChosenBroadcastUntilStoppedFromItsNotification() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        Screens.openTab(root, R.id.tab_more)
        Screens.tap(Screens.waitForRow(root, R.id.tab_more, R.id.list_menu, "Listen Live")!!, "Listen Live")
        assertEquals(R.id.listenLiveFragment, Screens.nav(root).currentDestination?.id)

        // the events with an audio link of the coming days; the first one fills the panel
        val list = Screens.waitForRow(root, R.id.listenLiveFragment, R.id.list_audio, "Coastal")!!
        val view = Screens.current(root).requireView()
        val panel = view.findViewById<TextView>(R.id.tv_event_name)
        assertEquals(5, list.adapter!!.itemCount)
        Screens.tap(list, "Coastal")
        assertEquals("Football vs. Coastal", panel.text)

        view.findViewById<android.view.View>(R.id.btn_play_header).performClick()
        val play = shadowOf(root.application).nextStartedService
        assertEquals(Intent(root, LiveAudioService::class.java).component, play.component)
        assertEquals("Football vs. Coastal", play.getStringExtra("content_text"))

        // the system runs the service in the foreground: playing, with a Stop action
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("url")), ShadowMediaPlayer.MediaInfo(600000, 0))
        // The service gets the play intent as start id 1; the stop intent below uses start id 2.
        val service = Robolectric.buildService(LiveAudioService::class.java, play).create().startCommand(0, 1).get()
        val button = view.findViewById<ImageView>(R.id.btn_listen_now)
        // The screen shows it has learned the service is playing by switching the button to the
        // pause drawable, so the test waits for that icon.
        assertTrue(AppRunner.waitFor { shadowOf(button.drawable).createdFromResId == R.drawable.ic_pause_small })
        val notification = shadowOf(root.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(shadowOf(service).lastForegroundNotification, notification)
        assertEquals("Football vs. Coastal", notification.extras.getString("android.text"))
        val stop = notification.actions.single { it.title == "Stop" }.actionIntent
        assertTrue(shadowOf(stop).isImmutable)

        stop.send()
        val stopIntent = shadowOf(root.application).nextStartedService
        assertEquals("action_stop", stopIntent.action)
        // Sending the PendingIntent only records a started service, so its intent is passed to
        // onStartCommand directly.
        service.onStartCommand(stopIntent, 0, 2)
        assertTrue(AppRunner.waitFor { shadowOf(service).isStoppedBySelf })
        assertTrue(shadowOf(root.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        // stopped, the broadcast starts afresh on the next tap
        view.findViewById<android.view.View>(R.id.btn_play_header).performClick()
        assertEquals("action_play", shadowOf(root.application).nextStartedService.action)
    }
}
