/*
 * Checks, under Robolectric, the rules the event tickets screen rests on by driving its models,
 * presenter and modules directly rather than through the screen. It covers the seat text of
 * TmxSingleTicketModel, the send and sell lists of TmxTicketsPagerModel, and the barcode list and
 * position mapping of TmxTicketBarcodePagerModel. It also checks the intents DirectionsModule and
 * InvoiceModule start on a click, the venue banner TmxTicketsPagerPresenter asks its view for, and
 * the text the third-party info screen shows. Tickets are built field by field or from JSON
 * through Gson, and each test makes its own activity and models. The banner test writes
 * assignFlowEnabled on the ConfigManager singleton, and the presenter reads it back through the
 * same instance.
 */
package com.dranotix.tickets.eventtickets

import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxSingleTicketModel
import com.dranotix.tickets.event_tickets.TmxTicketsPagerModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.TmxTicketBarcodePagerModel
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.SimpleWebView
import android.util.Base64
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.dranotix.tickets.event_tickets.TmxTicketsPagerContract
import com.dranotix.tickets.event_tickets.TmxTicketsPagerPresenter
import com.dranotix.tickets.login.ConfigManager
import android.os.Bundle
import java.lang.reflect.Proxy
import android.os.Looper
import com.dranotix.tickets.WalletTestSupport.texts
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.event_tickets.TmxThirdPartyTicketInfoView

/**
 * Rules the event tickets screen rests on (ticket order: TicketOrderTest): seat labels, which tickets enable send and
 * sell, when the venue banner shows, which tickets the barcode screen shows, and the host modules' pages.
 */
@RunWith(RobolectricTestRunner::class)
class EventTicketsRulesTest {

    /**
     * Builds a ticket with section "1", row "A" and seat "1" unless told otherwise, and no
     * transfer or posting status; the labels are nullable so tests can pass null or empty ones.
     */
    private fun ticket(id: String, section: String? = "1", row: String? = "A", seat: String? = "1",
                       transfer: String? = null, posting: String? = null) = EventTicket().apply {
        mTicketId = id; mSectionLabel = section; mRowLabel = row; mSeatLabel = seat
        mTransferStatus = transfer; mPostingStatus = posting
    }

    @Test
    fun seatLabelShowsTheSeatARangeOrADashForGeneralAdmission() {
        // Only the ticket matters to seatInfo here, so the model's other arguments are left null,
        // zero or false.
        fun seatOf(t: EventTicket) = TmxSingleTicketModel(null, null, 0, false, t, null).seatInfo
        assertEquals("12", seatOf(ticket("s", seat = "12")))
        // An empty seat label gives "-", and so does seat type "GA" even when a seat label is set.
        assertEquals("-", seatOf(ticket("e", seat = "")))
        assertEquals("-", seatOf(ticket("ga", seat = "12").apply { mSeatType = "GA" }))
        // With seat type "range" the label comes from the third-party fields: from "12" through
        // "14" joins to "12-14" while the seat label itself is null.
        assertEquals("12-14", seatOf(ticket("r", seat = null).apply {
            mSeatType = "range"; mThirdPartySeatQty = 3; mThirdPartySeatFrom = "12"; mThirdPartySeatThru = "14"
        }))
    }

    @Test
    fun sendIsEnabledOnlyByAvailableTicketsWithAPostingStatusOtherThanPendingPosted() {
        // A fresh model per test, so its transferable and saleable lists start empty.
        val model = TmxTicketsPagerModel(ApplicationProvider.getApplicationContext(), null, false)
        // Each ticket misses one condition: a "PENDING POSTED" posting, no posting status at all,
        // and a transfer status other than "AVAILABLE".
        model.setTransferableTickets(listOf(
            ticket("pending", transfer = "AVAILABLE", posting = "PENDING POSTED"),
            ticket("noposting", transfer = "AVAILABLE", posting = null),
            ticket("sent", transfer = "TRANSFER PENDING", posting = "NOT POSTED"),
        ))
        assertFalse(model.hasTransferableTickets)
        // Nothing was put in the saleable list, so there is nothing to sell either.
        assertFalse(model.hasSaleableTickets)
        // The second call replaces the first list rather than adding to it, since only "ok" is
        // read back.
        model.setTransferableTickets(listOf(ticket("ok", transfer = "AVAILABLE", posting = "NOT POSTED")))
        // The saleable list is assigned directly and is not held to the transfer or posting rules:
        // a ticket with neither status still turns sell on.
        model.saleableTickets = listOf(ticket("ok"))
        assertEquals(listOf("ok"), model.getTransferableTickets().map { it.mTicketId })
        assertTrue(model.hasTransferableTickets)
        assertTrue(model.hasSaleableTickets)
    }

    @Test
    fun directionsModuleOpensMapsAtTheVenue() {
        // The activity is taken through setup so its package manager and shadow are ready to
        // record the started intent.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val maps = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?z=16&q=34.5,-82.25")).setPackage("com.google.android.apps.maps")
        // Nothing is installed under Robolectric, so the maps package is registered as able to
        // handle the geo intent before the click.
        shadowOf(activity.packageManager).addResolveInfoForIntent(maps, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" }
        })
        // Latitude 34.5 and longitude -82.25 become the query "q=34.5,-82.25" at zoom 16, aimed at
        // the maps package.
        DirectionsModule(activity, 34.5f, -82.25f).build().getFirstButton().performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("geo:0,0?z=16&q=34.5,-82.25", started.data.toString())
        assertEquals("com.google.android.apps.maps", started.`package`)
    }

    @Test
    fun barcodeScreenShowsTheTicketsThatCanRenderABarcodeAndOpensOnTheTappedOne() {
        // Parsing JSON fills EventTicket through its serialized names; [extra] is pasted inside
        // the object, so it must start with a comma.
        fun json(id: String, render: String, extra: String = "") =
            Gson().fromJson("""{"ticketId":"$id","renderStatus":"$render"$extra}""", EventTicket::class.java)
        val available = json("available", "AVAILABLE")
        val blank = json("blank", "NOT AVAILABLE")
        // Both this ticket and the next cannot render by status, yet each stays in the barcode
        // list, one by a barcode and one by a delivery service type; only the ticket with neither
        // is dropped.
        val cached = json("cached", "NOT AVAILABLE", ",\"barcode\":\"1234567890123456\"")
        val mailed = json("mailed", "NOT AVAILABLE", ",\"deliveryServiceType\":\"UPS\"")
        // The 2 is the tapped ticket's index in the full list of four, here "cached".
        val model = TmxTicketBarcodePagerModel(listOf(available, blank, cached, mailed), 2, null)
        assertEquals(listOf("available", "cached", "mailed"), model.ticketsAvailableToRenderBarcode.map { it.mTicketId })
        // tapped the third ticket of the screen: the barcode pager opens on its second page, and maps back
        assertEquals(1, model.startPositionForBarcode)
        // Page 2 of the barcode list is "mailed", which sits at index 3 of the full list.
        assertEquals(3, model.getCurrentTicketPosition(2))
    }

    @Test
    fun invoiceModuleOpensTheAccountManagersInvoicePage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the tickets screen's container of external modules, whose margins the module trims
        activity.setContentView(LinearLayout(activity).apply {
            // The module looks up this id for the container whose margins it trims, so the content
            // view must carry it.
            id = com.dranotix.tickets.R.id.tickets_tickets_external_module_container
            // FrameLayout params extend MarginLayoutParams, so the container has margins for the
            // module to change.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it has its activity before the module is
        // built from it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "tickets").commitNow()
        // A keyed register on the registry is not tied to a lifecycle, so it works on an activity
        // that is already resumed; the result is ignored.
        val launcher = activity.activityResultRegistry.register("invoice", ActivityResultContracts.StartActivityForResult()) {}
        val module = InvoiceModule().build(fragment, launcher, EventSource.ARCHTICS)
        assertEquals("View invoice", module.getFirstButton().text.toString())
        // The click's start is recorded by the shadow activity, which is where the web view intent
        // is read back.
        module.getFirstButton().performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleWebView::class.java.name, started.component?.className)
        val url = started.getStringExtra(SimpleWebView.PARAM_URL)!!
        // The URL itself is the failure message; it must be an account manager address carrying an
        // sso deeplink.
        assertTrue(url, url.startsWith("http://127.0.0.1:8767/am/") && url.contains("/sso?deeplink="))
        // The deeplink is Base64 of a relative path, decoded from everything after the first
        // "deeplink=".
        assertTrue(String(Base64.decode(url.substringAfter("deeplink="), Base64.DEFAULT)).startsWith("invoice?f_appview=true"))
    }

    @Test
    fun venueBannerShowsOnlyWithTheAssignFlowOnAndATicketThatCanBeAssigned() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Holds the last value the presenter passed to displayVenueBanner, or null while it has
        // not been called.
        var banner: Boolean? = null
        // the tickets screen as the presenter sees it: only the banner is looked at
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TmxTicketsPagerContract.View::class.java)) { _, method, args ->
            if (method.name == "displayVenueBanner") banner = args[0] as Boolean
            // A proxy must not return null for a primitive boolean return, which would throw, so
            // boolean methods answer false and all other methods null.
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as TmxTicketsPagerContract.View
        // Each call sets the flag, parses one ticket with the given assignStatus, and runs a fresh
        // model and presenter over it before reading what the view was told.
        fun bannerFor(assignFlow: Boolean, assignStatus: String): Boolean? {
            ConfigManager.getInstance(context).assignFlowEnabled = assignFlow
            val ticket = Gson().fromJson("""{"ticketId":"t","assignStatus":"$assignStatus"}""", EventTicket::class.java)
            val model = TmxTicketsPagerModel(context, null, false)
            // The presenter is handed the same ConfigManager instance the flag was just written
            // on.
            TmxTicketsPagerPresenter(view, model, context, ConfigManager.getInstance(context), Bundle()).updateAdapter(listOf(ticket), 0, null)
            return banner
        }
        // Only the flag on together with an "AVAILABLE" ticket shows the banner; an assigned
        // ticket or the flag off hides it.
        assertEquals(true, bannerFor(true, "AVAILABLE"))
        assertEquals(false, bannerFor(true, "ASSIGNED"))
        assertEquals(false, bannerFor(false, "AVAILABLE"))
    }

    @Test
    fun aTicketInfoEndingInItsLinkShowsTheTextWithTheLink() {
        // The description ends in an HTML anchor, and the state key picks the third-party ticket
        // layout.
        val info = Intent(ApplicationProvider.getApplicationContext(), TmxThirdPartyTicketInfoView::class.java).putExtras(Bundle().apply {
            putSerializable(TmxNotificationInfoView.STATE_KEY, TmxNotificationInfoView.NotificationInfoState.THIRD_PARTY_TICKET_INFO)
            putString(TmxNotificationInfoView.DESCRIPTION_KEY, "Pick up at the box office, see <a href='https://venue.example/pickup'>pickup</a>")
        })
        val screen = Robolectric.buildActivity(TmxThirdPartyTicketInfoView::class.java, info).setup().get()
        // Work the screen posts to the main looper is run before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The anchor shows as its link text "pickup" with the tags gone; startsWith leaves room
        // for text after it.
        assertTrue(texts(screen).toString(), texts(screen).any { it.startsWith("Pick up at the box office, see pickup") })
    }
}
