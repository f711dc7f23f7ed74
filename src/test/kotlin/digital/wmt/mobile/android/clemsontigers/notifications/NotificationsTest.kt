/*
 * Checks push messaging in three cases. The settings switch leaves and rejoins every topic, a
 * received push is reported back to the server and opens the app through a deep link, and an
 * open-url launch shows the page in a web view activity. Topic changes are read from Firebase
 * Messaging's in-memory queue through TopicQueue: a snapshot taken before each click is compared
 * with later reads, because operations queued earlier in the run stay in the queue.
 */
package digital.wmt.mobile.android.clemsontigers.notifications

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The fans' topic and one topic for each sport; below, a U! prefix marks a leaving operation
     * and S! a joining one.
     */
    private val everyTopic = listOf("all_fans", "sport_football", "sport_mbball", "sport_baseball", "sport_wsoc")

    private fun topicOps() = TopicQueue.ops()

    @Test
    fun theNotificationsSwitchLeavesAndRejoinsEveryTopic() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        shadowOf(root).clickMenuItem(R.id.action_settings)
        AppRunner.idle()
        val view = Screens.current(root).requireView()
        val switch = view.findViewById<CompoundButton>(R.id.btn_notifications)
        assertTrue(switch.isChecked)
        // the screen refreshes the config first
        assertTrue(AppRunner.waitFor { view.findViewById<android.view.View>(R.id.btn_terms).isShown })

        // The snapshot is taken just before the click so that only the operations it queues count;
        // queuedSince compares occurrence counts, so an identical earlier entry does not satisfy
        // it.
        var before = topicOps()
        switch.performClick()
        assertFalse(Prefs.getNotifications(root))
        assertTrue(AppRunner.waitFor { TopicQueue.queuedSince(before, everyTopic.map { "U!$it" }) })
        // Turning notifications off must queue only leaving operations, with no joining ones among
        // them.
        assertTrue(topicOps().drop(before.size).none { it.startsWith("S!") })

        // with no team chosen, every sport's pushes come back with the fans' topic
        before = topicOps()
        switch.performClick()
        assertTrue(Prefs.getNotifications(root))
        assertTrue(AppRunner.waitFor { TopicQueue.queuedSince(before, everyTopic.map { "S!$it" }) })
    }

    @Test
    fun aPushIsReportedAndOpensItsLinkInTheApp() {
        val server = AppRunner.serve()
        val page = "http://127.0.0.1:${AppRunner.PORT}/api/files/game-notes.html"
        val message = RemoteMessage.Builder("app@fcm").setData(mapOf(
            "click_action" to "open_url", "click_action_value" to page,
            "_push_notification_id" to "push-7", "message_title" to "Game notes")).build()
        // The service is built and its callback is called directly, the way a message arriving
        // from the messaging backend would reach it.
        Robolectric.buildService(SportMessagingService::class.java).create().get().onMessageReceived(message)

        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(RootActivity::class.java.name, opened.component!!.className)
        // The push becomes a deep link to RootActivity that carries the page URL in its query, and
        // does not open the page itself.
        assertEquals("wmt-clemsontigers://openUrl?url=$page", opened.dataString)
        // Feedback arrives asynchronously, so the test waits for both reports: delivered when the
        // message is received and opened when the activity is started.
        assertTrue(AppRunner.waitFor { server.pushFeedback().size == 2 })
        assertEquals(listOf("msgId=push-7&status=delivered", "msgId=push-7&status=opened"), server.pushFeedback())
    }

    @Test
    fun anOpenUrlPushShowsItsPageInTheWebViewScreen() {
        AppRunner.serve()
        Prefs.setFirstLaunch(false, context)
        val page = "http://127.0.0.1:${AppRunner.PORT}/api/files/game-notes.html"
        val push = Intent(context, RootActivity::class.java)
            .putExtra("click_action", "open_url").putExtra("click_action_value", page)
        AppRunner.launch(RootActivity::class.java, push)

        // RootActivity passes the open_url extras on to a separate WebViewActivity, so the next
        // started activity is followed instead of a fragment being inspected.
        val web = AppRunner.followNextActivity() as WebViewActivity
        assertEquals(page, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The close menu item finishes the web activity instead of navigating back within it.
        shadowOf(web).clickMenuItem(R.id.action_close)
        assertTrue(web.isFinishing)
    }
}
