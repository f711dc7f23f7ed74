package com.dranotix.tickets.newarchitecture

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.tickets.WalletTestSupport
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeModel
import com.dranotix.tickets.event_tickets.TmxTicketBarcodePresenter
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The assign screens as the wallet reaches them: BaseTMPresenceActivity -> sign-in -> the events
 * screen (its pending-assigns banner) and an event's tickets (the pager's Transfer button), under
 * a client whose configuration turns the assign flow on (assignFlowEnabled).
 */
@RunWith(RobolectricTestRunner::class)
class AssignScreensTest {

    private val data: File = WalletTestSupport.dataCopy()
    private var server = WalletTestSupport.startServer(data)
    private val base = "http://127.0.0.1:8767/tmx-prod/v1/"

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    /** A request to the stand-in as member [memberId] would make it: a post of [json], else a get; answers the body. */
    private fun call(memberId: String, path: String, json: String? = null): String =
        WalletTestSupport.web(server, if (json == null) "GET" else "POST", path, memberId, json).second

    /** The alumna assigns her ticket [ticketId] of [eventId], with her [dependants], to the fan. */
    private fun assignToFan(eventId: String, ticketId: String, vararg dependants: String) = call(
        "A-2100", "assign",
        """{"eventId":"$eventId","ticketId":"$ticketId","dependantTicketIds":${dependants.map { "\"$it\"" }},"firstName":"Dabo","lastName":"Fan","contact":"fan@clemson.example","contactType":"MAIL"}"""
    )

    /** The next activity [from] started of class [cls]. */
    private fun started(from: Activity, cls: Class<out Activity>): Intent? =
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /** The wallet under the assign-enabled client, the fan signed in, once the events show. */
    private fun wallet() = WalletTestSupport.signedInWallet(ASSIGN_KEY) { it.contains("Tigers vs. Blue Devils") }

    /** The Compose roots of every window (dialogs draw in windows of their own), newest first. */
    private fun semantics(): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = (v as? ViewRootForTest)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>().reversed().flatMap(::roots).filter { (it as View).isShown }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    /** Lets frames, coroutines and the stand-in's answers through until a node shows [text] (the first after one showing [label]). */
    private fun await(text: String, exact: Boolean = false, label: String? = null): SemanticsNode {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            semantics().dropWhile { label != null && !it.text().contains(label) }
                .firstOrNull { if (exact) it.text() == text else it.text().contains(text) }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("'$text' not shown; shown: ${semantics().map { it.text() }.filter { it.isNotEmpty() }}")
    }

    /** The first node reading [text] after the one that shows [label] (the button of a ticket row). */
    private fun after(label: String, text: String) = await(text, exact = true, label = label)

    private fun SemanticsNode.click() {
        assertTrue(config[SemanticsActions.OnClick].action!!.invoke())
    }

    /** The pager of the basketball game (an Archtics event, which the fan's session reaches), once its Transfer button shows. */
    private fun pager(): EventTicketsView {
        val screen = WalletTestSupport.tickets(wallet(), "Tigers vs. Blue Devils")
        assertTrue(WalletTestSupport.texts(screen).toString(), AuthTestSupport.waitFor(20) { WalletTestSupport.texts(screen).contains("Transfer") })
        return screen
    }

    /** Taps the pager's Transfer button and answers the assign sheet intent it starts. */
    private fun transfer(screen: EventTicketsView): Intent {
        WalletTestSupport.views(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Transfer" }.performClick()
        return started(screen, AssignSenderActivity::class.java)!!
    }

    private fun sheet(intent: Intent): AssignSenderActivity = Robolectric.buildActivity(AssignSenderActivity::class.java, intent).setup().get()

    /** Gives the fan (or [member]) more seats (id to seat) in row B of the basketball game; the stand-in restarts on the data. */
    private fun addSeats(vararg seats: Pair<String, String>, member: String = "A-2002") {
        val rows = seats.joinToString("") { (id, seat) ->
            """{"ticketId": "$id", "eventId": "EV-BB-07", "memberId": "$member", "orderId": "ORD-610", "section": "104", "row": "B", "seat": "$seat"},"""
        }
        File(data, "tickets.json").writeText(File(data, "tickets.json").readText().replaceFirst("[", "[$rows"))
        server.stop()
        server = WalletTestSupport.startServer(data)
    }

    /** The contact entered by hand as an email, confirmed. */
    private fun enterEmail(first: String, last: String, email: String) {
        await("Use an email instead").click()
        mapOf("First name" to first, "Last name" to last, "Email" to email).forEach { (field, value) ->
            assertTrue(await(field, exact = true).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)))
        }
        await("Confirm", exact = true).click()
    }

    /** The fan's assign under way at the stand-in: seat 2 (TK-B2) pending for Ann, seat 1 (TK-4) kept (SELF). */
    private fun assignSeat2ToAnn() = call("A-2002", "assign",
        """{"eventId":"EV-BB-07","ticketId":"TK-B2","firstName":"Ann","lastName":"Alumni","contact":"alumni@clemson.example","contactType":"MAIL","ownerTicketIds":["TK-4"]}""")

    /** The pager's Transfer for tickets with an assign under way: the sheet opens at step 3 with it. */
    private fun editSheet() {
        val intent = transfer(pager())
        assertTrue(intent.hasExtra("assign_in_progress"))
        sheet(intent)
        await("Ann Alumni · Pending")
    }

    private fun mine() = call("A-2002", "events/securetickets/EV-BB-07.json")

    @Test
    fun fromThePagerTheFanAssignsATicketInThreeStepsChoosingThePhoneCountryOnTheWay() {
        addSeats("TK-B2" to "2")
        val screen = pager()
        val sheet = sheet(transfer(screen))
        await("Yes, I'm going").click()
        after("Seat 1", "Select").click()
        await("Is anyone going with you on your ticket order?")
        await("Confirm", exact = true).click()
        await("Who gets the other tickets?")
        after("Seat 2", "Assign").click()
        await("Enter manually").click()
        // the phone field's country, chosen in the selector, before the fan switches to an email
        await("+1", exact = true).click()
        await("United Kingdom").click()
        await("+44", exact = true)
        enterEmail("Ann", "Alumni", "alumni@clemson.example")
        await("Ann Alumni alumni@clemson.example")
        await("Confirm", exact = true).click()
        await("Ann Alumni · Pending")
        // the stand-in holds the assign: Ann's seat pending for her, the fan's own seat kept (SELF)
        assertTrue(mine().contains(""""assignType":"OTHER","status":"PENDING","recipient":{"firstName":"Ann""""))
        assertTrue(mine().contains(""""assignType":"SELF""""))
        assertTrue(call("A-2100", "assign/pending").contains(""""eventId":"EV-BB-07""""))
        // back on the pager, its tickets reloaded: none is left to assign, so the venue's notice to assign them is gone
        await("Return to My Tickets").click()
        assertTrue(AuthTestSupport.waitFor { sheet.isFinishing })
        assertTrue(AuthTestSupport.waitFor { WalletTestSupport.texts(screen).none { it.startsWith("Each guest needs their own ticket") } })
    }

    @Test
    fun fromThePagerTheFanEditsTheAssignUnderWayGivingTheSeatLeftToAnother() {
        addSeats("TK-B2" to "2", "TK-B3" to "3")
        assignSeat2ToAnn()
        editSheet()
        after("Seat 3", "Assign").click()
        await("Enter manually").click()
        enterEmail("Bo", "Tiger", "bo@clemson.example")
        await("Confirm", exact = true).click()
        await("Bo Tiger · Pending")
        await("Ann Alumni · Pending")
        assertTrue(mine().contains(""""status":"PENDING","recipient":{"firstName":"Bo""""))
    }

    @Test
    fun fromThePagerTheFanRemovesAPendingAssigneeAndTheSeatComesBack() {
        addSeats("TK-B2" to "2")
        assignSeat2ToAnn()
        editSheet()
        after("Ann Alumni · Pending", "Remove").click()
        await("Remove this assign?")
        await("Remove", exact = true).click()
        after("Seat 2", "Assign")
        assertTrue(AuthTestSupport.waitFor { !mine().contains("Ann") })
        assertEquals("[]", call("A-2100", "assign/pending"))
    }

    @Test
    fun theEventsScreenBannerCountsPendingAssignsAndItsListLeadsToAcceptingOne() {
        assignToFan("EV-FB-01", "TK-6")
        assignToFan("EV-BB-07", "TK-7")
        val wallet = wallet()
        await("2 tickets assigned to you are waiting").click()

        val list = Robolectric.buildActivity(AssignActivity::class.java, started(wallet, AssignActivity::class.java)).setup().get()
        await("Tigers vs. Gamecocks")
        await("Tigers vs. Blue Devils").click()
        await("From Ann Alumni · 1 ticket(s)")
        // the event line: the game's date and time (in 3 days at 6 pm in Clemson), then its venue
        val start = LocalDate.now(ZoneId.of("America/New_York")).plusDays(3).atTime(18, 0)
        await(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).format(start) + " • Littlejohn Coliseum", exact = true)
        await("Accept tickets").click()
        assertTrue(AuthTestSupport.waitFor { list.isFinishing })
        val tickets = started(wallet, EventTicketsView::class.java)!!
        assertEquals("EV-BB-07", tickets.getStringExtra("JUMPTOEVENT_search_string"))
        assertTrue(call("A-2002", "assign/pending").contains("EV-FB-01"))
        assertTrue(!call("A-2002", "assign/pending").contains("EV-BB-07"))
        // the tickets screen it opens by the event's id alone shows that event, where the accepted ticket
        // (section 110, row K, seat 14) is the fan's now, beside their own in 104
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, tickets).setup().get()
        assertTrue(WalletTestSupport.texts(screen).toString(), AuthTestSupport.waitFor(20) {
            WalletTestSupport.texts(screen).containsAll(listOf("Tigers vs. Blue Devils", "View ticket", "104", "110", "K", "14"))
        })
    }

    @Test
    fun theBannersOnlyAssignOfTwoTicketsOpensStraightAndAcceptingItClosesTheAssignScreenNotTheWallet() {
        addSeats("TK-B5" to "5", member = "A-2100")
        assignToFan("EV-BB-07", "TK-7", "TK-B5")
        val wallet = wallet()
        await("2 tickets assigned to you are waiting").click()
        val details = Robolectric.buildActivity(AssignActivity::class.java, started(wallet, AssignActivity::class.java)).setup().get()
        await("From Ann Alumni · 2 ticket(s)")
        await("Accept tickets").click()
        assertTrue(AuthTestSupport.waitFor { details.isFinishing })
        assertFalse(wallet.isFinishing)
        assertEquals("EV-BB-07", started(wallet, EventTicketsView::class.java)!!.getStringExtra("JUMPTOEVENT_search_string"))
    }

    @Test
    fun theBarcodeScreenPreviewsAnAssignedTicketUnderItsRecipientsName() {
        call("A-2002", "assign",
            """{"eventId":"EV-FB-01","ticketId":"TK-2","dependantTicketIds":["TK-3"],"firstName":"Al","lastName":"Umni","contact":"alumni@clemson.example","contactType":"MAIL"}""")
        val context = AuthTestSupport.context
        AssignInjector.initPSDKBridge(object : PSDKBridge {
            override fun getStringResource(resId: Int, vararg args: Any?) = context.getString(resId, *args)
            override fun getCurrentUser() = CurrentUser("Dabo", "Fan", null, "fan@clemson.example")
            override fun getRetrofit(): Retrofit = Retrofit.Builder().baseUrl(base).build()
            override fun openTicketsScreenByEvent(eventId: String) = Unit
            override fun getEventDetailsDescription(rawApiDetailsRequest: Any?) = "-"
            override fun getAssignFlowEnabled() = true
            override fun getBrandingColor() = 0
            override fun getAssignFlowLearnMoreURL(): String? = null
        })
        val tickets = TmxEventTicketsResponseBody.fromJson(call("A-2002", "events/securetickets/EV-FB-01.json"))!!
            .tickets!!.associateBy { it.mTicketId }
        fun preview(ticket: TmxEventTicketsResponseBody.EventTicket): TicketPreviewUI {
            val labels = object : SeatSupressionLabels {
                override val displaySeatLabel = ""; override val displayRowLabel = ""; override val displaySectionLabel = ""
                override val defaultSeatLabel = ""; override val defaultRowLabel = ""; override val generalAdmission = ""
                override val defaultSectionLabel = ""
            }
            return TmxTicketBarcodePresenter(TmxTicketBarcodeModel(ticket, false), ConfigManager.getInstance(context), labels)
                .createTicketPreview(ticket.assign, ticket)
        }
        val assigned = preview(tickets.getValue("TK-2"))
        assertEquals("Al Umni", assigned.title)
        assertEquals("PENDING", assigned.assignStatus)
        assertEquals("EV-FB-01", assigned.eventId)
        assertEquals("", preview(tickets.getValue("TK-1")).title)
    }

    private companion object {
        /** The stand-in's client whose configuration has assignFlowEnabled "true". */
        const val ASSIGN_KEY = "clemson-assign-key"
    }
}
