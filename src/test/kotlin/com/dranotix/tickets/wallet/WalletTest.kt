package com.dranotix.tickets.wallet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.squareup.picasso.PicassoProvider
import digital.wmt.mobile.android.clemsontigers.BaseTMPresenceActivity
import digital.wmt.mobile.android.clemsontigers.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tickets.TicketsServer
import java.io.File
import java.nio.file.Files

/** The tickets wallet as the app opens it: BaseTMPresenceActivity over the auth and tickets stand-ins. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private val data: File = Files.createTempDirectory("tickets").toFile().also { dir ->
        File("stubs/tickets/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
    }
    private var server = TicketsServer.start(8767, data)

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    /** The ticketing server starts again over its data folder, after [edit] changed a file of it. */
    private fun changeServerData(file: String, edit: (String) -> String) {
        server.stop()
        File(data, file).writeText(edit(File(data, file).readText()))
        server = TicketsServer.start(8767, data)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(activity: Activity) =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Signs the fan in through the login screen [intent] opens, as a fan would; answers the screen. */
    private fun signIn(intent: Intent): ModernAccountsLoginScreen {
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, intent).setup()
        val screen = controller.get()
        var webView: WebView? = null
        assertTrue(AuthTestSupport.waitFor { webView = views(screen.window.decorView).firstNotNullOfOrNull { it as? WebView }; webView != null })
        val redirect = AuthTestSupport.submitSignInPage(shadowOf(webView).lastLoadedUrl)!!
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        AuthTestSupport.waitFor { screen.isFinishing }
        return screen
    }

    private fun open(): BaseTMPresenceActivity {
        AuthTestSupport.build(AuthTestSupport.MA_KEY)
        // the system starts the manifest's providers before the app; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider::class.java, "digital.wmt.mobile.android.clemsontigers.com.squareup.picasso")
        // no browser offers a custom-tabs service on this host (Robolectric would bind any with a null name)
        shadowOf(AuthTestSupport.context as android.app.Application).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = Intent(AuthTestSupport.context, BaseTMPresenceActivity::class.java).putExtra("apiKey", AuthTestSupport.MA_KEY)
        return Robolectric.buildActivity(BaseTMPresenceActivity::class.java, intent).setup().get()
    }

    /** The login screen the activity starts next for its result (taken off the list of started activities). */
    private fun loginStarted(activity: Activity): Intent? {
        var login: Intent? = null
        AuthTestSupport.waitFor { login = shadowOf(activity).nextStartedActivityForResult?.intent; login != null }
        return login?.takeIf { it.component?.className == ModernAccountsLoginScreen::class.java.name }
    }

    /** Opens the wallet signed out, signs the fan in on the login screen it starts and waits for the events list. */
    private fun signedIn(): BaseTMPresenceActivity {
        val activity = open()
        val login = loginStarted(activity)!!
        val screen = signIn(login)
        shadowOf(activity).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(texts(activity).toString(), AuthTestSupport.waitFor(20) { texts(activity).contains("Upcoming (2)") })
        return activity
    }

    /** Titles of the toolbar's menu items that are visible. */
    private fun menu(activity: BaseTMPresenceActivity): List<String> {
        AuthTestSupport.idle()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
    }

    /**
     * Pulls the shown events list down to reload it. The layout tells its refresh listener when the
     * spinner's animation ends, which Robolectric does not run: the test tells the listener the list
     * set, as the layout would.
     */
    private fun pullToRefresh(activity: Activity) {
        val layout = views(activity.window.decorView).filterIsInstance<SwipeRefreshLayout>().first { it.isShown }
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aSignedOutFanSignsInAndSeesTheirEvents() {
        val activity = signedIn()
        // upcoming by date (the tab counts them), the past one under its own tab
        val shown = AuthTestSupport.waitFor { texts(activity).let { t -> t.contains("Upcoming (2)") && t.contains("Past (1)") } }
        val rows = texts(activity).filter { it.startsWith("Tigers vs.") }
        assertTrue(texts(activity).toString(), shown)
        assertEquals(listOf("Tigers vs. Blue Devils", "Tigers vs. Gamecocks"), rows)
    }

    @Test
    fun theMenuOffersLogoutOnceSignedInAndLogoutEndsTheSession() {
        val activity = signedIn()
        assertEquals(listOf("Log out"), menu(activity))

        shadowOf(activity).clickMenuItem(R.id.action_logout)
        // signed out: the login screen is offered again and the menu offers login
        assertTrue(loginStarted(activity) != null)
        assertFalse(activity.isLoggedInSync())
        assertEquals(listOf("Log in"), menu(activity))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun pullToRefreshReloadsTheEventsFromTheServer() {
        val activity = signedIn()
        // the fan bought a ticket for another game meanwhile
        changeServerData("events.json") {
            it.trimEnd().removeSuffix("]") + """, {"id": "EV-SC-04", "source": "ARCHTICS", "code": "SC04", "name": "Tigers vs. Tar Heels",
                "dayOffset": 1, "time": "19:00:00", "timeZone": "America/New_York",
                "venue": {"id": "V-4", "name": "Historic Riggs Field", "timeZone": "America/New_York"}}]"""
        }
        changeServerData("tickets.json") {
            it.trimEnd().removeSuffix("]") + """, {"ticketId": "TK-9", "eventId": "EV-SC-04", "memberId": "A-2002", "orderId": "ORD-900", "section": "A", "row": "1", "seat": "4"}]"""
        }
        pullToRefresh(activity)
        assertTrue(texts(activity).toString(), AuthTestSupport.waitFor { texts(activity).contains("Tigers vs. Tar Heels") })
    }

    @Test
    fun anErrorFromTheServerShowsTheErrorBanner() {
        // an event whose time zone the server cannot read: it fails to answer the fan's events
        changeServerData("events.json") { it.replaceFirst("\"timeZone\": \"America/New_York\"", "\"timeZone\": \"Clemson/Stadium\"") }
        val activity = open()
        val login = loginStarted(activity)!!
        val screen = signIn(login)
        shadowOf(activity).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(texts(activity).toString(), AuthTestSupport.waitFor(20) { texts(activity).any { it.contains("We could not load your events.") } })
    }

    @Test
    fun anExpiredSessionAsksTheFanToSignInAgain() {
        val activity = signedIn()
        // the server no longer accepts the fan's tokens
        runBlocking { AuthSource.values().mapNotNull { TicketsSDKSingleton.getTMAuthentication()!!.getToken(it) } }.forEach { server.revokeToken(it) }
        pullToRefresh(activity)
        var dialog: AlertDialog? = null
        assertTrue(AuthTestSupport.waitFor { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true })
        assertTrue(views(dialog!!.window!!.decorView).any { it is TextView && it.text.toString() == "Session expired" })

        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(loginStarted(activity) != null)
        assertFalse(activity.isLoggedInSync())
    }

    @Test
    fun aReloadKeepsCachedEventsOnceAndTheListShowsTheSelectedAccountsEvents() {
        val context = AuthTestSupport.context
        val model = TmxEventListModel(context, null, false, TmxListDataStorage(context, TmxEventListResponseBody.TmEvent::class.java))
        fun event(host: String? = null, archtics: String? = null, tag: String) = TmxEventListResponseBody.TmEvent(
            mHostEventId = host, mArchticsEventId = archtics, source = if (host != null) EventSource.HOST else EventSource.ARCHTICS
        ).apply { memberIdFilter = tag }
        val latest = mutableListOf(event(host = "EV-1", tag = "*HOST*"), event(archtics = "EV-2", tag = "A-1"))
        // the cache holds the same events and one of another account of the fan
        model.mergeEvents(latest, listOf(event(host = "EV-1", tag = "*HOST*"), event(archtics = "EV-2", tag = "A-1"), event(archtics = "EV-3", tag = "A-9")))
        assertEquals(listOf("EV-1", "EV-2", "EV-3"), latest.map { it.mHostEventId ?: it.mArchticsEventId })

        // the list shows host events on the default account, and archtics events of the selected account
        model.mSelectedMemberId = "A-1"
        model.mIsDefaultAccount = true
        assertEquals(listOf("EV-1", "EV-2"), model.filterEvents(latest).map { it.mEventId })
        model.mIsDefaultAccount = false
        model.mSelectedMemberId = "A-9"
        assertEquals(listOf("EV-3"), model.filterEvents(latest).map { it.mEventId })
    }
}
