package com.dranotix.tickets.newarchitecture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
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
import com.squareup.picasso.PicassoProvider
import digital.wmt.mobile.android.clemsontigers.BaseTMPresenceActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import tickets.TicketsServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The assign screens as the wallet reaches them: BaseTMPresenceActivity -> sign-in -> the events
 * screen (its pending-assigns banner) and an event's tickets (the pager's Transfer button), under
 * a client whose configuration turns the assign flow on (assignFlowEnabled).
 */
@RunWith(RobolectricTestRunner::class)
class AssignScreensTest {

    private val data: File = Files.createTempDirectory("tickets").toFile().also { dir ->
        File("stubs/tickets/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
    }
    private var server = TicketsServer.start(8767, data)
    private val base = "http://127.0.0.1:8767/tmx-prod/v1/"

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    /** A request to the stand-in as member [memberId] would make it. */
    private fun call(memberId: String, path: String, json: String? = null): String {
        server.bindToken("token-$memberId", memberId)
        val request = Request.Builder().url(base + path).header("Authorization", "Bearer token-$memberId")
        json?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** The alumna assigns her ticket [ticketId] of [eventId] to the fan. */
    private fun assignToFan(eventId: String, ticketId: String) = call(
        "A-2100", "assign",
        """{"eventId":"$eventId","ticketId":"$ticketId","firstName":"Dabo","lastName":"Fan","contact":"fan@clemson.example","contactType":"MAIL"}"""
    )

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The next activity [from] started of class [cls]. */
    private fun started(from: Activity, cls: Class<out Activity>): Intent? =
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /** Opens the wallet under the assign-enabled client and signs the fan in, as a fan would. */
    private fun openWallet(): BaseTMPresenceActivity {
        AuthTestSupport.build(ASSIGN_KEY)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "digital.wmt.mobile.android.clemsontigers.com.squareup.picasso")
        shadowOf(AuthTestSupport.context as android.app.Application).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = Intent(AuthTestSupport.context, BaseTMPresenceActivity::class.java).putExtra("apiKey", ASSIGN_KEY)
        val wallet = Robolectric.buildActivity(BaseTMPresenceActivity::class.java, intent).setup().get()
        var login: Intent? = null
        assertTrue(AuthTestSupport.waitFor { login = shadowOf(wallet).peekNextStartedActivityForResult()?.intent; login != null })
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, login).setup()
        val screen = controller.get()
        var webView: WebView? = null
        assertTrue(AuthTestSupport.waitFor { webView = views(screen.window.decorView).firstNotNullOfOrNull { it as? WebView }; webView != null })
        val redirect = AuthTestSupport.submitSignInPage(shadowOf(webView).lastLoadedUrl)!!
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        AuthTestSupport.waitFor { screen.isFinishing }
        shadowOf(wallet).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        return wallet
    }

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

    /** Lets frames, coroutines and the stand-in's answers through until a node shows [text]. */
    private fun await(text: String, exact: Boolean = false): SemanticsNode {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            semantics().firstOrNull { if (exact) it.text() == text else it.text().contains(text) }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("'$text' not shown; shown: ${semantics().map { it.text() }.filter { it.isNotEmpty() }}")
    }

    /** The first node reading [text] after the one that shows [label] (the button of a ticket row). */
    private fun after(label: String, text: String): SemanticsNode {
        await(label)
        return semantics().dropWhile { !it.text().contains(label) }.first { it.text() == text }
    }

    private fun SemanticsNode.click() {
        assertTrue(config[SemanticsActions.OnClick].action!!.invoke())
    }

    /** Taps the row of the event [name] in the wallet's list and opens the tickets screen it starts, once its tickets show. */
    private fun openTickets(wallet: BaseTMPresenceActivity, name: String): EventTicketsView {
        fun row(list: RecyclerView) = views(list).firstOrNull { v -> v.parent === list && views(v).any { it is TextView && it.text.toString() == name } }
        var row: View? = null
        AuthTestSupport.waitFor(20) {
            row = views(wallet.window.decorView).filterIsInstance<RecyclerView>().filter { it.parent !is ViewPager2 }.firstNotNullOfOrNull { list ->
                (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); AuthTestSupport.idle(); row(list) }
            }
            row != null
        }
        row!!.performClick()
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, started(wallet, EventTicketsView::class.java)).setup().get()
        assertTrue(shown(screen).toString(), AuthTestSupport.waitFor(20) { shown(screen).contains("Transfer") })
        return screen
    }

    private fun shown(activity: Activity) =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Taps the pager's Transfer button and opens the assign sheet it starts. */
    private fun transfer(screen: EventTicketsView): AssignSenderActivity {
        views(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Transfer" }.performClick()
        return Robolectric.buildActivity(AssignSenderActivity::class.java, started(screen, AssignSenderActivity::class.java)).setup().get()
    }


    @Test
    fun fromThePagerTheFanAssignsATicketInThreeStepsChoosingThePhoneCountryOnTheWay() {
        // the fan holds a second seat at the basketball game (an Archtics event, which the fan's session reaches)
        File(data, "tickets.json").writeText(File(data, "tickets.json").readText().replaceFirst("[",
            """[{"ticketId": "TK-9", "eventId": "EV-BB-07", "memberId": "A-2002", "orderId": "ORD-610", "section": "104", "row": "B", "seat": "2"},"""))
        server.stop()
        server = TicketsServer.start(8767, data)
        val screen = openTickets(openWallet(), "Tigers vs. Blue Devils")
        transfer(screen)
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
        await("Use an email instead").click()
        mapOf("First name" to "Ann", "Last name" to "Alumni", "Email" to "alumni@clemson.example").forEach { (field, value) ->
            assertTrue(await(field, exact = true).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)))
        }
        await("Confirm", exact = true).click()
        await("Ann Alumni alumni@clemson.example")
        await("Confirm", exact = true).click()
        await("Ann Alumni · Pending")
        // the stand-in holds the assign: Ann's seat pending for her, the fan's own seat kept (SELF)
        val tickets = call("A-2002", "events/securetickets/EV-BB-07.json")
        assertTrue(tickets.contains(""""assignType":"OTHER","status":"PENDING","recipient":{"firstName":"Ann""""))
        assertTrue(tickets.contains(""""assignType":"SELF""""))
        assertTrue(call("A-2100", "assign/pending").contains(""""eventId":"EV-BB-07""""))
    }

    @Test
    fun theEventsScreenBannerCountsPendingAssignsAndItsListLeadsToAcceptingOne() {
        assignToFan("EV-FB-01", "TK-6")
        assignToFan("EV-BB-07", "TK-7")
        val wallet = openWallet()
        await("2 tickets assigned to you are waiting").click()

        val list = Robolectric.buildActivity(AssignActivity::class.java, started(wallet, AssignActivity::class.java)).setup().get()
        await("Tigers vs. Gamecocks")
        await("Tigers vs. Blue Devils").click()
        await("From Ann Alumni · 1 ticket(s)")
        await("Accept tickets").click()
        assertTrue(AuthTestSupport.waitFor { list.isFinishing })
        val tickets = started(wallet, EventTicketsView::class.java)!!
        assertEquals("EV-BB-07", tickets.getStringExtra("JUMPTOEVENT_search_string"))
        assertTrue(call("A-2002", "assign/pending").contains("EV-FB-01"))
        assertTrue(!call("A-2002", "assign/pending").contains("EV-BB-07"))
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
