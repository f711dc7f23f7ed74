package com.dranotix.tickets.wallet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.tickets.WalletTestSupport
import com.dranotix.tickets.WalletTestSupport.signIn
import com.dranotix.tickets.WalletTestSupport.texts
import com.dranotix.tickets.WalletTestSupport.views
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxTicketsPrefetcher
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.monitoring.PresenceSdkConnectivityManager
import com.dranotix.tickets.network.monitoring.PresenceSdkNetworkCallback
import com.dranotix.tickets.network.monitoring.PresenceSdkNetworkStatus
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import digital.wmt.mobile.android.clemsontigers.BaseTMPresenceActivity
import digital.wmt.mobile.android.clemsontigers.R
import com.dranotix.tickets.R as TR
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** The tickets wallet as the app opens it: BaseTMPresenceActivity over the auth and tickets stand-ins. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private val data: File = WalletTestSupport.dataCopy()
    private var server = WalletTestSupport.startServer(data)

    /** The wallets a test opened: closed after it, so no answer arriving late reaches their screens. */
    private val opened = mutableListOf<ActivityController<BaseTMPresenceActivity>>()

    @After
    fun stop() {
        AuthTestSupport.idle()
        opened.forEach { it.pause().stop().destroy() }
        AuthTestSupport.idle()
        server.stop()
    }

    /** The ticketing server starts again over its data folder, after each edit changed a file of it. */
    private fun changeServerData(vararg edits: Pair<String, (String) -> String>) {
        server.stop()
        edits.forEach { (file, edit) -> File(data, file).writeText(edit(File(data, file).readText())) }
        server = WalletTestSupport.startServer(data)
    }

    private fun open(key: String = AuthTestSupport.MA_KEY): BaseTMPresenceActivity = WalletTestSupport.openWallet(key).also { opened += it }.get()

    /** The login screen the activity starts next for its result (taken off the list of started activities). */
    private fun loginStarted(activity: Activity): Intent? {
        var login: Intent? = null
        AuthTestSupport.waitFor { login = shadowOf(activity).nextStartedActivityForResult?.intent; login != null }
        return login?.takeIf { it.component?.className == ModernAccountsLoginScreen::class.java.name }
    }

    /** Opens the wallet of client [key] signed out, signs the fan in on the login screen it starts and waits for the events list ([upcoming]). */
    private fun signedIn(key: String = AuthTestSupport.MA_KEY, upcoming: String = "Upcoming (2)"): BaseTMPresenceActivity {
        val activity = open(key)
        val login = loginStarted(activity)!!
        val screen = signIn(login)
        shadowOf(activity).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(texts(activity).toString(), AuthTestSupport.waitFor(20) { texts(activity).contains(upcoming) })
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
        assertEquals(listOf("Tigers vs. Blue Devils", "Tigers vs. Seminoles"), rows)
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
        changeServerData(
            "events.json" to {
                it.trimEnd().removeSuffix("]") + """, {"id": "EV-SC-04", "source": "ARCHTICS", "code": "SC04", "name": "Tigers vs. Tar Heels",
                    "dayOffset": 1, "time": "19:00:00", "timeZone": "America/New_York",
                    "venue": {"id": "V-4", "name": "Historic Riggs Field", "timeZone": "America/New_York"}}]"""
            },
            "tickets.json" to {
                it.trimEnd().removeSuffix("]") + """, {"ticketId": "TK-9", "eventId": "EV-SC-04", "memberId": "A-2002", "orderId": "ORD-900", "section": "A", "row": "1", "seat": "4"}]"""
            }
        )
        pullToRefresh(activity)
        assertTrue(texts(activity).toString(), AuthTestSupport.waitFor { texts(activity).contains("Tigers vs. Tar Heels") })
    }

    @Test
    fun anEventWithoutAnImageOpensItsTicketsUnderThePlaceholder() {
        changeServerData("events.json" to { it.replace("\"imageUrl\": \"https://images.example/basketball.jpg\",", "") })
        val screen = WalletTestSupport.tickets(signedIn(), "Tigers vs. Blue Devils")
        assertTrue(texts(screen).toString(), AuthTestSupport.waitFor(20) { texts(screen).containsAll(listOf("104", "B", "1", "View ticket")) })
        val image = screen.findViewById<ImageView>(TR.id.tickets_iv_event_image)
        assertEquals(TR.drawable.tickets_placeholder_event_image, shadowOf(image.drawable).createdFromResId)
    }

    @Test
    fun aHostOnlySessionListsOnlyTheHostEventsItCanOpen() {
        // a configuration that signs in to the host alone: no Archtics event, whose tickets it could not ask for
        val activity = signedIn("clemson-hostonly-key", "Upcoming (1)")
        assertTrue(texts(activity).toString(), texts(activity).contains("Past (0)"))
        assertEquals(listOf("Tigers vs. Gamecocks"), texts(activity).filter { it.startsWith("Tigers vs.") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the switcher's list takes up to half the screen: all its rows
    fun theAccountSwitcherListsTheFansRelatedAccountsAndASignInRowThatStartsTheLogin() {
        val activity = signedIn()
        activity.findViewById<View>(TR.id.tickets_account_selector_wrapper).performClick()
        AuthTestSupport.idle()
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Dabo Fan", "A-2002", "Default", "Fan Family Seats", "A-2003",
            "Sign in to your Box Office account")))
        val list = activity.findViewById<ListView>(TR.id.tickets_switch_account_list)
        list.performItemClick(list.getChildAt(list.count - 1), list.count - 1, 0)
        assertTrue(loginStarted(activity) != null)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun switchingToARelatedAccountTakesThatAccountsMemberId() {
        val activity = signedIn()
        activity.findViewById<View>(TR.id.tickets_account_selector_wrapper).performClick()
        AuthTestSupport.idle()
        val list = activity.findViewById<ListView>(TR.id.tickets_switch_account_list)
        val family = (0 until list.count).first { views(list.getChildAt(it)).any { v -> v is TextView && v.text.toString() == "A-2003" } }
        list.performItemClick(list.getChildAt(family), family, 0)
        // the tap fetches the account's details for its events screen: the member the wallet acts for is that account
        assertEquals("A-2003", UserInfoManager.getInstance(activity).memberId)
    }

    @Test
    fun aPrefetchRetryOfFailedTicketsTellsTheServerWhetherThePhoneCanDoNfcEntry() {
        val context = AuthTestSupport.context
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val sent = mutableListOf<String>()
        val prefetcher = TmxTicketsPrefetcher(context).apply {
            mRequestQueue = object : RequestQueue(NoCache(), BasicNetwork(HurlStack())) {
                override fun <T> add(request: Request<T>): Request<T> = request.also { sent += it.url }
            }
        }
        TmxTicketsPrefetcher.retryCount = 0
        prefetcher.processTicketsFromServer("""{"tickets": [], "failed": [{"eventId": "EV-BB-07"}]}""")
        assertEquals("true", Uri.parse(sent.single()).getQueryParameter("nfcCapableDevice"))
    }

    @Test
    fun anErrorFromTheServerShowsTheErrorBanner() {
        // an event whose time zone the server cannot read: it fails to answer the fan's events
        changeServerData("events.json" to { it.replace("\"timeZone\": \"America/New_York\"", "\"timeZone\": \"Clemson/Stadium\"") })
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

    /** A fan who has not accepted the terms of use signs in; answers the wallet and the terms dialog it shows. */
    private fun newFanSignedIn(): Pair<BaseTMPresenceActivity, DialogFragment> {
        val activity = open()
        val login = loginStarted(activity)!!
        val screen = signIn(login, "newfan@clemson.example")
        shadowOf(activity).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        var terms: DialogFragment? = null
        assertTrue(AuthTestSupport.waitFor(20) {
            terms = activity.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager
                ?.findFragmentByTag("TermsOfUseDialogFragment") as? DialogFragment
            terms?.view?.findViewById<View>(TR.id.tickets_agree_btn)?.isEnabled == true
        })
        // the text is the server's terms
        val text = shadowOf(terms!!.requireView().findViewById<WebView>(TR.id.tickets_terms_text_WV)).lastLoadDataWithBaseURL.data
        assertTrue(text, text.contains("Entry codes change every few seconds"))
        return activity to terms!!
    }

    @Test
    fun theTermsOfUseShowAtFirstLoadAndOnceAcceptedNotAgain() {
        val (activity, terms) = newFanSignedIn()
        terms.requireView().findViewById<View>(TR.id.tickets_agree_btn).performClick()
        assertTrue(AuthTestSupport.waitFor { server.acceptedTermsVersion("A-2200") == "2024-1" })
        assertFalse(terms.isAdded)
        assertTrue(AuthTestSupport.waitFor { texts(activity).contains("Upcoming (1)") })

        // the wallet opened again shows the events without asking again
        val again = Robolectric.buildActivity(BaseTMPresenceActivity::class.java, activity.intent).also { opened += it }.setup().get()
        assertTrue(AuthTestSupport.waitFor(20) { texts(again).contains("Upcoming (1)") })
        assertEquals(null, again.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("TermsOfUseDialogFragment"))
    }

    @Test
    fun decliningTheTermsOfUseSignsTheFanOutAndClosesTheWallet() {
        val (activity, terms) = newFanSignedIn()
        terms.requireView().findViewById<View>(TR.id.tickets_disagree_btn).performClick()
        AuthTestSupport.idle()
        assertTrue(activity.isFinishing)
        assertFalse(activity.isLoggedInSync())
        assertEquals(null, server.acceptedTermsVersion("A-2200"))
    }

    @Test
    fun aNetworkThatDroppedWhileUnwatchedIsNotCountedOnceWatchedAgain() {
        val context = AuthTestSupport.context
        val status = PresenceSdkNetworkStatus(true)
        val monitor = PresenceSdkConnectivityManager(status, PresenceSdkNetworkCallback(status), NetworkRequest.Builder().build())
        val system = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        val (wifi, cell) = ShadowNetwork.newInstance(1) to ShadowNetwork.newInstance(2)
        monitor.registerNetworkCallback(context)
        system.networkCallbacks.forEach { it.onCapabilitiesChanged(wifi, internet) }
        // unwatched while the wifi drops, then watched again with no network: the system reports nothing
        monitor.unRegisterNetworkCallback(context)
        monitor.registerNetworkCallback(context)
        system.networkCallbacks.forEach { it.onCapabilitiesChanged(cell, internet) }
        assertTrue(monitor.isConnectedToNetwork)
        system.networkCallbacks.forEach { it.onLost(cell) }
        assertFalse(monitor.isConnectedToNetwork)
    }
}
