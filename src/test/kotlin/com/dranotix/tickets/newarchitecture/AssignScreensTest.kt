package com.dranotix.tickets.newarchitecture

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerState
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui.PendingAssignsBanner
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeModel
import com.dranotix.tickets.event_tickets.TmxTicketBarcodePresenter
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tickets.TicketsServer
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.time.Duration

/** The assign screens as the wallet starts them, their Compose content read through its semantics. */
@RunWith(RobolectricTestRunner::class)
class AssignScreensTest {

    private val data: File = Files.createTempDirectory("tickets").toFile().also { dir ->
        File("stubs/tickets/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
    }
    private val port = ServerSocket(0).use { it.localPort }
    private val server = TicketsServer.start(port, data)
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = server.stop()

    private fun retrofitFor(memberId: String): Retrofit {
        server.bindToken("token-$memberId", memberId)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer token-$memberId").build())
        }.build()
        return Retrofit.Builder().baseUrl("http://127.0.0.1:$port/tmx-prod/v1/")
            .addConverterFactory(GsonConverterFactory.create()).client(client).build()
    }

    private val opened = mutableListOf<String>()

    private fun bridge(memberId: String, user: CurrentUser) = object : PSDKBridge {
        private val retrofit = retrofitFor(memberId)
        override fun getStringResource(resId: Int, vararg args: Any?) = context.getString(resId, *args)
        override fun getCurrentUser() = user
        override fun getRetrofit() = retrofit
        override fun openTicketsScreenByEvent(eventId: String) { opened += eventId }
        override fun getEventDetailsDescription(rawApiDetailsRequest: Any?) = "described"
        override fun getAssignFlowEnabled() = true
        override fun getBrandingColor() = 0
        override fun getAssignFlowLearnMoreURL(): String? = null
    }

    /** The Compose roots of every window (dialogs draw in windows of their own), newest first. */
    private fun semantics(): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = (v as? ViewRootForTest)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>().reversed().flatMap(::roots)
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    /** Lets frames, coroutines and the stand-in's answers through until a node shows [text]. */
    private fun await(text: String, exact: Boolean = false): SemanticsNode {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            semantics().firstOrNull { if (exact) it.text() == text else it.text().contains(text) }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("'$text' not shown; shown: ${semantics().map { it.text() }.filter { it.isNotEmpty() }}")
    }

    private fun SemanticsNode.click() {
        assertTrue(config[SemanticsActions.OnClick].action!!.invoke())
    }

    private fun sendToAlumni(): List<Ticket> = runBlocking {
        val sender = AssignSenderRepositoryImpl(
            AssignSenderCacheImpl(TicketsSource(), AssignSource(),
                ContactsSource("fan@clemson.example", ContactsPrefsManagerImpl(context, "fan@clemson.example"))),
            AssignSenderNetworkImpl(retrofitFor("A-2002").create(AssignSenderService::class.java))
        )
        val tickets = listOf("TK-1", "TK-2", "TK-3").map { Ticket(it) }
        sender.storeEvent(Event("EV-FB-01", "Tigers vs. Gamecocks", tickets.toMutableList()))
        sender.confirmOwner(tickets[0], null)
        sender.confirmAssignee(Contact("Al", "Umni", "Alumni@Clemson.example", Contact.Type.MAIL), tickets[1], listOf(tickets[2]))
        tickets
    }

    @Test
    fun theBannerCountsThePendingAssignAndItsListLeadsToAcceptingIt() {
        sendToAlumni()
        val recipient = bridge("A-2100", CurrentUser("Al", "Umni", null, "alumni@clemson.example"))
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // as EventsContainerFragment and EventsFragment join it
        AssignInjector.initPSDKBridge(recipient)
        AssignInjector.initPendingAssignsCommon(recipient)
        AssignInjector.initPendingAssignsBanner(host)
        val banner = AssignInjector.pendingAssignsBannerViewModel
        banner.onEvent(PendingAssignsBannerEvents.GetPendingAssigns)
        host.setContent {
            val state by banner.viewState.collectAsState()
            PendingAssignsBanner(state.itemsCount) { banner.onEvent(PendingAssignsBannerEvents.ViewClicked) }
        }
        await("1 ticket assigned to you is waiting").click()
        val navigation = banner.viewState.value.navigation as PendingAssignsBannerState.Navigation.ToPendingAssignDetails
        assertEquals("EV-FB-01", navigation.eventId)

        // the list route of AssignActivity, then the details of the assign tapped, accepted
        AssignInjector.initPendingAssignsList(host)
        val screen = Robolectric.buildActivity(AssignActivity::class.java, Intent(context, AssignActivity::class.java)).setup().get()
        await("Tigers vs. Gamecocks")
        await("From Dabo Fan · 2 ticket(s)").click()
        await("described")
        await("Accept tickets").click()
        repeat(300) {
            if (opened.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10)
        }
        assertEquals(listOf("EV-FB-01"), opened)
        assertTrue(screen.isFinishing)
        assertTrue(runBlocking { AssignInjector.pendingAssignsUseCase() }.isEmpty())
    }

    @Test
    fun thePagerStartsTheSenderSheetForANewAssignAndForOneUnderWay() {
        val owner = bridge("A-2002", CurrentUser("Dabo", "Fan", null, "fan@clemson.example"))
        AssignInjector.initPSDKBridge(owner)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val event = EventUI("EV-FB-01", "Tigers vs. Gamecocks", listOf("TK-1", "TK-2", "TK-3").map { EventUI.TicketUI(it, "101", "A", it) })

        val fresh = Robolectric.buildActivity(AssignSenderActivity::class.java, AssignSenderActivity.newAssign(host, event)).setup()
        await("Are you going to Tigers vs. Gamecocks?")
        await("Yes, I'm going").click()
        await("TK-3")
        fresh.pause().stop().destroy()

        val tickets = event.tickets.map { Ticket(it.id, it.section, it.row, it.seat) }
        val underWay = AssignInProgress(
            ownerTicket = tickets[0],
            assignees = listOf(Assignee(Contact("Al", "Umni", "alumni@clemson.example", Contact.Type.MAIL), tickets[1]))
        )
        Robolectric.buildActivity(AssignSenderActivity::class.java, AssignSenderActivity.editAssign(host, event, underWay)).setup().get()
        await("Al Umni · Pending")
        // the phone field of a new assignee, its country chosen in the selector
        await("Assign", exact = true).click()
        await("Enter manually").click()
        await("+1", exact = true).click()
        await("United Kingdom").click()
        await("+44", exact = true)
        assertTrue(semantics().none { it.text() == "+1" })
    }

    @Test
    fun theBarcodeScreenPreviewsAnAssignedTicketUnderItsRecipientsName() {
        sendToAlumni()
        AssignInjector.initPSDKBridge(bridge("A-2002", CurrentUser("Dabo", "Fan", null, "fan@clemson.example")))
        val json = OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/tmx-prod/v1/events/securetickets/EV-FB-01.json")
                .header("Authorization", "Bearer token-A-2002").build()
        ).execute().use { it.body!!.string() }
        val tickets = TmxEventTicketsResponseBody.fromJson(json)!!.tickets!!.associateBy { it.mTicketId }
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
}
