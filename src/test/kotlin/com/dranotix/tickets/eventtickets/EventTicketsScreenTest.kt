package com.dranotix.tickets.eventtickets

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.tickets.WalletTestSupport
import com.dranotix.tickets.WalletTestSupport.texts
import com.dranotix.tickets.WalletTestSupport.views
import com.dranotix.presence.SecureEntryView
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.SeatRangeActivity
import com.dranotix.tickets.event_tickets.TmxThirdPartyTicketInfoView
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView
import com.dranotix.tickets.event_tickets.TmxTicketBarcodePagerView
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsWebView
import com.dranotix.tickets.util.SimpleWebView
import com.google.gson.JsonParser
import digital.wmt.mobile.android.clemsontigers.BaseTMPresenceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * An event's tickets as the app opens them: BaseTMPresenceActivity -> sign-in -> events list -> tap an
 * event -> EventTicketsView (ticket pager, action buttons, health check row, the host's modules) -> the
 * barcode screen. The first event of the stand-in's fan is the basketball game, one secure-entry ticket.
 */
@RunWith(RobolectricTestRunner::class)
class EventTicketsScreenTest {

    private val data = WalletTestSupport.dataCopy()
    private var server = WalletTestSupport.startServer(data)

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    /** The shown view of [activity] whose text is [text]. */
    private fun shownText(activity: Activity, text: String): View =
        views(activity.window.decorView).firstOrNull { it.isShown && it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in " + texts(activity))

    /** The next activity [from] started of class [cls] (others started before it are passed over). */
    private fun started(from: Activity, cls: Class<out Activity>): Intent? =
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /** Opens the wallet, signs the fan in through the login screen as a fan would, and waits for the events list. */
    private fun openWallet(key: String = AuthTestSupport.MA_KEY): BaseTMPresenceActivity =
        WalletTestSupport.signedInWallet(key) { shown -> shown.any { it.startsWith("Upcoming (") } }

    /** Taps the row of the event [name] in the wallet's list and opens the tickets screen it starts, once it shows [shown]. */
    private fun openTickets(wallet: BaseTMPresenceActivity, name: String, shown: String = "View ticket"): EventTicketsView {
        fun row(list: RecyclerView) = views(list).firstOrNull { v -> v.parent === list && views(v).any { it is TextView && it.text.toString() == name } }
        // the event lists (not the tab pager's own RecyclerView), scrolled until the row is laid out
        val row = views(wallet.window.decorView).filterIsInstance<RecyclerView>().filter { it.parent !is ViewPager2 }.firstNotNullOfOrNull { list ->
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); AuthTestSupport.idle(); row(list) }
        } ?: throw AssertionError("no row $name in " + texts(wallet))
        row.performClick()
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, started(wallet, EventTicketsView::class.java)).setup().get()
        assertTrue(texts(screen).toString(), AuthTestSupport.waitFor(20) { texts(screen).contains(shown) })
        return screen
    }

    /** The first event's tickets screen, opened from the wallet as a fan would. */
    private fun openFirstEventsTickets(key: String = AuthTestSupport.MA_KEY): EventTicketsView = openTickets(openWallet(key), "Tigers vs. Blue Devils")

    /** The deeplink an account-manager address carries (Base64 after "deeplink="). */
    private fun deeplinkOf(url: String): String = String(Base64.decode(url.substringAfter("deeplink="), Base64.DEFAULT))

    @Test
    fun tappingAnEventShowsItsTicketsActionsHealthCheckAndTheHostsModules() {
        val screen = openFirstEventsTickets()
        val shown = texts(screen)
        // the ticket card: section, row and seat of the fan's one ticket, and its entry state
        assertEquals(listOf("SEC", "104", "ROW", "B", "SEAT", "1"), shown.dropWhile { it != "SEC" }.take(6))
        assertTrue(shown.toString(), shown.containsAll(listOf("Ready for entry", "View ticket", "Ticket details")))
        // the action buttons, the event's health check row, and the modules BaseTMPresenceActivity adds
        assertTrue(shown.toString(), shown.containsAll(listOf("Transfer", "Sell", "More")))
        assertTrue(shown.toString(), shown.containsAll(listOf("Masks encouraged indoors", "More info")))
        assertTrue(shown.toString(), shown.containsAll(listOf("More ticket actions", "Get directions", "Upgrade your seats")))
        // the health check's details, and its learn-more page
        shownText(screen, "More info").performClick()
        AuthTestSupport.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(views(dialog.window!!.decorView).any { it is TextView && it.text.toString() == "Littlejohn asks fans to wear a mask in the concourses." })
        views(dialog.window!!.decorView).first { it is TextView && it.isShown && it.text.toString() == "Learn more" }.performClick()
        assertEquals(Uri.parse("https://venue.example/littlejohn-health"), shadowOf(screen).nextStartedActivity?.data)
    }

    @Test
    fun viewTicketOpensTheSecureEntryCodeOfThatTicket() {
        val screen = openFirstEventsTickets()
        shownText(screen, "View ticket").performClick()
        val access = Robolectric.buildActivity(TmxTicketAccessPagerView::class.java, started(screen, TmxTicketAccessPagerView::class.java)).setup().get()
        assertTrue(texts(access).toString(), AuthTestSupport.waitFor { texts(access).containsAll(listOf("104", "B", "1")) })
        val entry = views(access.window.decorView).filterIsInstance<SecureEntryView>().single { it.isShown }
        // the code is drawn: the view (which does not measure itself) has its size from the layout
        assertTrue("${entry.width}x${entry.height}", entry.width > 0 && entry.height > 0)
        // the ticket's secure token as the stand-in hands it to the fan's Archtics session
        val request = URL("http://127.0.0.1:8767/tmx-prod/v1/events/securetickets/EV-BB-07.json").openConnection() as HttpURLConnection
        request.setRequestProperty("Access-Token-Archtics", TokenManager.getInstance(access).getAccessToken(TMLoginApi.BackendName.ARCHTICS))
        request.setRequestProperty("Member-Id", UserInfoManager.getInstance(access).memberId)
        val token = JsonParser.parseString(request.inputStream.reader().readText()).asJsonObject
            .getAsJsonArray("tickets")[0].asJsonObject.getAsJsonObject("delivery")["secureToken"].asString
        val clock = SecureEntryClock(access, null)
        assertTrue(AuthTestSupport.waitFor { entry.currentCode() == SecureEntryView.codeAt(token, clock.nowSeconds() / SecureEntryView.PERIOD_SECONDS) })
    }

    @Test
    fun viewTicketOfATicketThatNeedsBindingBindsTheDeviceAtTheAuthStandInFirst() {
        // the device's key store and Play Integrity as the test makes them; a client whose configuration turns the binding on
        val device = AuthTestSupport.SoftwareDevice().install()
        val screen = openTickets(openWallet("clemson-binding-key"), "Tigers vs. Gamecocks")
        val hostToken = TokenManager.getInstance(screen).getAccessToken(TMLoginApi.BackendName.HOST)
        fun busy() = views(screen.window.decorView).any { it.id == R.id.tickets_pb_single_ticket && it.isShown }
        // a key whose certificate is another key's: the stand-in refuses the attestation, keeps no key, no barcode opens
        device.wrongKey = true
        shownText(screen, "View ticket").performClick()
        assertTrue(AuthTestSupport.waitFor { !busy() })
        assertEquals(1, device.keys.size)
        assertEquals(null, started(screen, TmxTicketAccessPagerView::class.java))
        assertEquals(emptyList<String>(), AuthTestSupport.deviceKeyIds(hostToken))
        // the device's own key: bound and kept for the member, then the barcode of the ticket (TK-1)
        device.wrongKey = false
        shownText(screen, "View ticket").performClick()
        var barcode: Intent? = null
        assertTrue(AuthTestSupport.waitFor { barcode = started(screen, TmxTicketAccessPagerView::class.java); barcode != null })
        assertEquals(listOf(device.keys.keys.last()), AuthTestSupport.deviceKeyIds(hostToken))
        val access = Robolectric.buildActivity(TmxTicketAccessPagerView::class.java, barcode).setup().get()
        assertTrue(texts(access).toString(), AuthTestSupport.waitFor { texts(access).containsAll(listOf("C", "12", "7")) })
    }

    @Test
    fun swipingTheBarcodesToAVipTicketShowsItsColourBehindThem() {
        // the fan's seat 10 (TK-3) is a VIP ticket of the stand-in; the barcodes open on seat 7
        val screen = openTickets(openWallet(AuthTestSupport.HOST_KEY), "Tigers vs. Gamecocks")
        shownText(screen, "View ticket").performClick()
        var barcode: Intent? = null
        assertTrue(texts(screen).toString(), AuthTestSupport.waitFor { barcode = started(screen, TmxTicketAccessPagerView::class.java); barcode != null })
        val access = Robolectric.buildActivity(TmxTicketAccessPagerView::class.java, barcode).setup().get()
        assertTrue(texts(access).toString(), AuthTestSupport.waitFor { texts(access).containsAll(listOf("C", "12", "7")) })
        val barcodes = access.findViewById<ViewPager>(R.id.tickets_vp_event_tickets_barcode)
        barcodes.currentItem = (barcodes.adapter as TmxTicketBarcodePagerView.BarcodeTicketPager).availableTickets.indexOfFirst { it.mTicketId == "TK-3" }
        AuthTestSupport.idle()
        assertEquals(0xFF522D80.toInt(), (access.findViewById<View>(R.id.tickets_iv_event_image_barcode).background as? ColorDrawable)?.color)
    }

    @Test
    fun hostModuleButtonsOpenTheAccountManagerPagesOfTheEvent() {
        val screen = openFirstEventsTickets()
        shownText(screen, "More ticket actions").performClick()
        val actions = started(screen, MoreTicketActionsWebView::class.java)
        assertNotNull(actions)
        assertTrue(deeplinkOf(actions!!.getStringExtra("more_ticket_actions_webView_URL")!!).startsWith("events/EV-BB-07/ticket-actions?"))

        views(screen.window.decorView).last { it.isShown && it is TextView && it.text.toString() == "Upgrade your seats" }.performClick()
        val upgrades = started(screen, TransferSellOrdersWebView::class.java)
        assertNotNull(upgrades)
        assertEquals("EV-BB-07", upgrades!!.getStringExtra(TransferSellOrdersWebView.EVENT_ID))
        assertTrue(deeplinkOf(upgrades.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!).startsWith("events/EV-BB-07/upgrades?"))
    }

    @Test
    fun manageTicketsOfASportXREventOpensItsPageAndTheTicketsReloadWhenItCloses() {
        // the basketball game as a SportXR event whose tickets are managed on a page of their own
        server.stop()
        File(data, "events.json").writeText(File(data, "events.json").readText().replace("\"code\": \"BB07\",",
            "\"code\": \"BB07\", \"sportXREvent\": true, \"ticketManagement\": {\"manageEnabled\": true, \"manageUrl\": \"http://127.0.0.1:8767/am/clemson/manage\"},"))
        server = WalletTestSupport.startServer(data)
        val screen = openFirstEventsTickets()
        shownText(screen, "Manage tickets").performClick()
        val page = shadowOf(screen).nextStartedActivityForResult
        assertEquals("http://127.0.0.1:8767/am/clemson/manage", page?.intent?.getStringExtra(SimpleWebView.PARAM_URL))
        // on the page the fan sends the ticket to a friend and closes it: the tickets reload, the ticket on its way
        WalletTestSupport.web(server, "POST", "transfers.json", "A-2002",
            """{"ticketIds": ["TK-4"], "transferRecipient": {"firstName": "Bo", "lastName": "Tiger", "email": "bo@clemson.example"}}""")
        shadowOf(screen).receiveResult(page!!.intent, Activity.RESULT_CANCELED, null)
        assertTrue(texts(screen).toString(), AuthTestSupport.waitFor { texts(screen).contains("Transfer pending") })
    }

    @Test
    fun aLiveStreamPassShowsItsWatchButtonOrTheCountdownToItsStream() {
        val screen = openTickets(openWallet(), "Tigers vs. Seminoles", "Streaming event")
        // the pass whose stream is open: its button opens the stream
        shownText(screen, "Watch live stream").performClick()
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.any { it.data == Uri.parse("https://stream.example/so05") })
        // the pass whose stream opens an hour before kick-off counts down to it
        views(screen.window.decorView).filterIsInstance<ViewPager>().single().currentItem = 3
        assertTrue(texts(screen).toString(), AuthTestSupport.waitFor { texts(screen).containsAll(listOf("Live stream starts in", "DAYS")) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured: on a narrow phone the seat range does not fit its card
    @Config(qualifiers = "w240dp-h800dp")
    fun aThirdPartyResaleTicketsInfoAndASeatRangeTooLongForItsCardOpenFromTheCards() {
        // the fan's ticket for seats 101 to 124 is on its way to a friend: its card shows the transfer
        WalletTestSupport.web(server, "POST", "transfers.json", "A-2002",
            """{"ticketIds": ["TK-12"], "transferRecipient": {"firstName": "Bo", "lastName": "Tiger", "email": "bo@clemson.example"}}""")
        val screen = openTickets(openWallet(), "Tigers vs. Seminoles", "Verified resale ticket")
        views(screen.window.decorView).single { it.id == R.id.tickets_ib_info_icon && it.isShown }.performClick()
        val info = Robolectric.buildActivity(TmxThirdPartyTicketInfoView::class.java, started(screen, TmxThirdPartyTicketInfoView::class.java)).setup().get()
        assertTrue(texts(info).toString(), texts(info).contains("Ticket info"))

        val seats = shownText(screen, "101-124")
        assertTrue(AuthTestSupport.waitFor { seats.hasOnClickListeners() })
        seats.performClick()
        val range = Robolectric.buildActivity(SeatRangeActivity::class.java, started(screen, SeatRangeActivity::class.java)).setup().get()
        val list = range.findViewById<ListView>(R.id.tickets_seat_list).adapter
        assertEquals(24, list.count)
        assertTrue(list.getItem(23).toString(), list.getItem(23).toString().endsWith("Hill, Row 3, Seat 124"))
    }

    @Test
    fun viewingATicketsBarcodePostsItsRenderToAnalytics() {
        // a client whose configuration turns analytics on with batches of one event
        val screen = openFirstEventsTickets("clemson-analytics-key")
        shownText(screen, "View ticket").performClick()
        Robolectric.buildActivity(TmxTicketAccessPagerView::class.java, started(screen, TmxTicketAccessPagerView::class.java)).setup()
        fun renders() = server.analyticsEvents().flatMap { it.getAsJsonArray("e") ?: com.google.gson.JsonArray() }
            .map { it.asJsonObject }.filter { it["et"].asString == "render_barcode" }.map { it.getAsJsonObject("p")["el"].asString }
        assertTrue(server.analyticsEvents().toString(), AuthTestSupport.waitFor { renders().isNotEmpty() })
        assertEquals("true|TK-4|EV-BB-07", renders().first())
    }
}
