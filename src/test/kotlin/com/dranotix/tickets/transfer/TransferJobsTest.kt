/*
 * Drives sending and cancelling transfers through the ticket pager, and checks
 * TmxTransferDialogModel and TmxSpecificSeatSelectionView.groupTickets directly. The UI tests sign
 * in with a configuration key, open an event's pager and reach the send sheet with the same taps a
 * user makes. The helpers search the activity's window plus every dialog fragment's window, tap
 * the nearest clickable ancestor of a shown text, and run the main looper between checks.
 * transfersOf reads what was sent back from the local server over plain HTTP, so the tests check
 * the server's record as well as the screen. The host test also passes the device check in
 * MFAActivity, whose result is handed back to the pager before any seat can be chosen.
 */
package com.dranotix.tickets.transfer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAViewModel
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient
import com.dranotix.tickets.R
import com.dranotix.tickets.WalletTestSupport
import com.dranotix.tickets.WalletTestSupport.signedInWallet
import com.dranotix.tickets.WalletTestSupport.tickets
import com.dranotix.tickets.WalletTestSupport.views
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.google.gson.Gson
import com.dranotix.tickets.event_tickets.EventTicketsView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Sending tickets and cancelling a transfer from the ticket pager, as the app reaches it:
 * BaseTMPresenceActivity -> sign-in -> events list -> the host event -> its pager's send button.
 */
@RunWith(RobolectricTestRunner::class)
class TransferJobsTest {

    /**
     * A server for each test instance, stopped in stop() after each test.
     */
    private val server = WalletTestSupport.startServer()

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    /** The activity's window and the dialogs' windows shown over it. */
    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + fragments((activity as FragmentActivity).supportFragmentManager)
            .mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }

    /**
     * Searches further only inside added fragments, whose child managers are available; this is
     * how nested dialog fragments are found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    /**
     * Only shown TextViews, EditTexts included, from every root.
     */
    private fun texts(activity: Activity) =
        roots(activity).flatMap(::views).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * The last match is taken so that a dialog's text wins over the same text on the pager beneath
     * it; a missing text fails with the list of shown texts.
     */
    private fun shownText(activity: Activity, text: String): View =
        roots(activity).flatMap(::views).lastOrNull { it.isShown && it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in " + texts(activity))

    /** Waits for [done], letting the main looper's clock run (polling waits its rate). */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean = AuthTestSupport.waitFor(seconds) {
        // Each check moves the main looper's clock on by 100 ms, so polling delays run out while
        // the test waits.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        done()
    }

    /**
     * Takes started intents one by one until one targets cls. Intents before it are discarded, and
     * the result is null once the queue is empty.
     */
    private fun started(from: Activity, cls: Class<out Activity>): Intent? =
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /** Signs in from the app's start with the configuration of [key], taps the event [name] and opens its ticket pager. */
    private fun openTickets(name: String, key: String = AuthTestSupport.MA_KEY): EventTicketsView =
        tickets(signedInWallet(key) { name in it }, name).also { screen ->
            assertTrue(texts(screen).toString(), AuthTestSupport.waitFor(20) { texts(screen).contains("Transfer") })
        }

    /** Taps the shown text [text] where a user would: on the nearest view that listens for clicks. */
    private fun tap(activity: Activity, text: String) {
        var view: View? = shownText(activity, text)
        // Climbs to the nearest ancestor with a click listener, the way a touch on the text would
        // reach it.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        (view ?: throw AssertionError("\"$text\" is not clickable")).performClick()
        AuthTestSupport.idle()
    }

    private fun type(activity: Activity, id: Int, value: String) {
        // Uses the first root whose view with this id is shown; firstNotNullOf throws if no root
        // has one.
        roots(activity).firstNotNullOf { it.findViewById<EditText>(id)?.takeIf { v -> v.isShown } }.setText(value)
    }

    private fun tapId(activity: Activity, id: Int) {
        // Same search as type(), then clicks the view and lets pending work run.
        roots(activity).firstNotNullOf { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }.performClick()
        AuthTestSupport.idle()
    }

    /** The stand-in's record of the fan's transfers of [eventId] (what the wallet reads back). */
    private fun transfersOf(eventId: String): List<JsonObject> {
        // Queries the server directly, outside the app, for one event's transfers.
        val request = URL("http://127.0.0.1:8767/tmx-prod/v1/transfers.json?eventId=$eventId").openConnection() as HttpURLConnection
        // These headers name the member whose transfers are listed; they are the same values the
        // POST in the cancel test sends.
        request.setRequestProperty("Access-Token-Archtics", "test")
        request.setRequestProperty("Member-Id", "A-2002")
        // The answer must be a JSON array of transfer objects, or the parse fails.
        return JsonParser.parseString(request.inputStream.reader().readText()).asJsonArray.map { it.asJsonObject }
    }

    /** Opens the basketball game's pager (one Archtics ticket, seat 1) and its send sheet on the form. */
    private fun openSendForm(): EventTicketsView {
        val screen = openTickets("Tigers vs. Blue Devils")
        tap(screen, "Transfer")
        // The seat step may take a while to show, and tapping a seat before it appears would fail
        // in shownText.
        assertTrue(texts(screen).toString(), waitFor { texts(screen).contains("Select tickets to send") })
        tap(screen, "Seat 1")
        tap(screen, "Next")
        tap(screen, "Enter recipient")
        return screen
    }

    @Test
    fun sendingTicketsFromThePagerPostsTheTransferAndTheTicketShowsPending() {
        val screen = openSendForm()
        type(screen, R.id.tickets_send_first_name, "Ann")
        type(screen, R.id.tickets_send_last_name, "Alumni")
        type(screen, R.id.tickets_send_mail_or_mobile, "alumni@clemson.example")
        type(screen, R.id.tickets_send_note, "Enjoy the game")
        tap(screen, "Send")
        // The pager must show both the pending state and the cancel action for the sent seat.
        assertTrue(texts(screen).toString(), waitFor { texts(screen).containsAll(listOf("Transfer pending", "Cancel transfer")) })
        val sent = transfersOf("EV-BB-07").single()
        assertEquals("pending", sent["status"].asString)
        assertEquals("alumni@clemson.example", sent.getAsJsonObject("recipient")["email"].asString)
        // startSeat is compared as a string and is the seat tapped on the sheet.
        assertEquals("1", sent["startSeat"].asString)
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun aHostTransferIsPolledUntilCreatedAndThePagerThenShowsItSent() {
        // The host configuration and the football game, whose tickets take the host path.
        val screen = openTickets("Tigers vs. Gamecocks", AuthTestSupport.HOST_KEY)
        tap(screen, "Transfer")
        // a host transfer asks for the device check first: the fan types the code texted to them
        var asked: Intent? = null
        // Transfer starts MFAActivity first, and started() scans the started intents for it.
        assertTrue(waitFor { asked = started(screen, MFAActivity::class.java); asked != null })
        // Robolectric records the start without running the activity, so the activity is built
        // from the recorded intent.
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, asked).setup().get()
        // The activity's own factory returns the same MFAViewModel the activity uses, so its token
        // LiveData can be read.
        val check = ViewModelProvider(mfa, mfa.viewModelFactory)[MFAViewModel::class.java]
        // The token is set once the activity has fetched it, and verification needs it.
        assertTrue(waitFor { !check.mfaTokenLiveData.value.isNullOrBlank() })
        // Verifies the device with the server using that token and a one-time code. The reply
        // carries deviceVerificationToken, which is then passed to the page's JavaScript bridge,
        // as the page itself would pass it on success.
        val (_, verified) = AuthTestSupport.postJson("/mfa/device/verify",
            JSONObject().put("clientToken", check.mfaTokenLiveData.value).put("otp", "550100").toString())
        (shadowOf(views(mfa.window.decorView).firstNotNullOf { it as? WebView }).getJavascriptInterface("PresenceSDK") as MFAWebViewClient)
            .onDeviceVerified(JSONObject(verified).getString("deviceVerificationToken"))
        assertTrue(waitFor { mfa.isFinishing })
        // Hands MFAActivity's result code and intent back to the pager, as the system would when
        // the activity finishes.
        shadowOf(screen).receiveResult(asked, shadowOf(mfa).resultCode, shadowOf(mfa).resultIntent)
        // The sheet shows its seat step only after that result.
        assertTrue(texts(screen).toString(), waitFor { texts(screen).contains("Select tickets to send") })
        tap(screen, "Seat 7")
        tap(screen, "Next")
        tap(screen, "Enter recipient")
        type(screen, R.id.tickets_send_first_name, "Ann")
        type(screen, R.id.tickets_send_last_name, "Alumni")
        type(screen, R.id.tickets_send_mail_or_mobile, "alumni@clemson.example")
        tap(screen, "Send")
        // the stand-in answers ACCEPTED with a polling key; the pager reloads once the polling says COMPLETED
        assertTrue(texts(screen).toString(), waitFor { texts(screen).containsAll(listOf("Transfer pending", "Cancel transfer")) })
        val sent = transfersOf("EV-FB-01").single()
        assertEquals("pending", sent["status"].asString)
        assertEquals("7", sent["startSeat"].asString)
    }

    @Test
    fun cancellingASentTransferFromThePagerGivesTheTicketBack() {
        // the fan sent the ticket earlier (the stand-in records it as the wallet would post it)
        val post = URL("http://127.0.0.1:8767/tmx-prod/v1/transfers.json").openConnection() as HttpURLConnection
        // This POST creates the transfer before the pager opens, so the pager loads it already
        // pending.
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Access-Token-Archtics", "test")
        post.setRequestProperty("Member-Id", "A-2002")
        post.outputStream.use { it.write("""{"ticketIds":["TK-4"],"transferRecipient":{"firstName":"Ann","lastName":"Alumni","email":"alumni@clemson.example"}}""".toByteArray()) }
        // 201 confirms the server recorded the transfer.
        assertEquals(201, post.responseCode)

        val screen = openTickets("Tigers vs. Blue Devils")
        // The pager must show the transfer as pending before it can be cancelled.
        assertTrue(texts(screen).toString(), waitFor { texts(screen).contains("Transfer pending") })
        tap(screen, "Cancel transfer")
        // Cancel opens a confirmation that offers "Keep transfer"; tickets_btn_okay is the button
        // that goes ahead with the cancel.
        assertTrue(texts(screen).toString(), waitFor { texts(screen).contains("Keep transfer") })
        tapId(screen, R.id.tickets_btn_okay)
        // the ticket is back, once, and the transfer is gone from the fan's list
        assertTrue(texts(screen).toString(), waitFor { !texts(screen).contains("Transfer pending") && texts(screen).count { it == "SEAT" } == 1 })
        // The server no longer lists any transfer for the event.
        assertTrue(transfersOf("EV-BB-07").isEmpty())
    }

    @Test
    fun theSendSheetAsksForSeatsThenANameAndAValidEmailOrPhone() {
        val screen = openTickets("Tigers vs. Blue Devils")
        tap(screen, "Transfer")
        assertTrue(waitFor { texts(screen).contains("Select tickets to send") })
        // no seat: Next stays; a seat tapped twice is unselected again
        tap(screen, "Next")
        // Next with no seat selected leaves the sheet on the seat step.
        assertTrue(texts(screen).contains("Select tickets to send"))
        tap(screen, "Seat 1")
        // The second tap unselects Seat 1, so the Next below is refused again.
        tap(screen, "Seat 1")
        tap(screen, "Next")
        assertTrue(texts(screen).contains("Select tickets to send"))
        tap(screen, "Seat 1")
        tap(screen, "Next")
        tap(screen, "Enter recipient")

        // every empty field is marked, and nothing is sent
        tap(screen, "Send")
        // Three markers: one for each required field left empty.
        assertEquals(3, texts(screen).count { it == "Required" })
        // text with letters must be an email address
        type(screen, R.id.tickets_send_first_name, "Ann")
        type(screen, R.id.tickets_send_last_name, "Alumni")
        // Text with letters is checked as an email address and fails, so the error shows and
        // nothing is posted.
        type(screen, R.id.tickets_send_mail_or_mobile, "ann at clemson")
        tap(screen, "Send")
        assertTrue(texts(screen).contains("Enter a valid email address or mobile number."))
        // Neither refused Send posted a transfer.
        assertTrue(transfersOf("EV-BB-07").isEmpty())
    }

    /**
     * Fills in the fields the model and the grouping read. The seat transfer id and order token
     * are built from the ticket id and order, so the asserts can tell which ticket and which order
     * fed a body.
     */
    private fun ticket(id: String, source: EventSource, event: String, order: String, section: String, row: String, seat: String) =
        EventTicket().apply {
            mTicketId = id; mEventId = event; mOrderId = order; mSectionLabel = section; mRowLabel = row; mSeatLabel = seat
            mSeatTransferId = "st-$id"; orderToken = "token-$order"; setSource(source)
        }

    /**
     * Builds the model without any UI, with Patterns.EMAIL_ADDRESS as its email matcher.
     */
    private fun model(): TmxTransferDialogModel {
        val context = AuthTestSupport.context
        return TmxTransferDialogModel(
            context, Patterns.EMAIL_ADDRESS, TmxNetworkRequestQueue.getInstance(context), null,
            TmxTransferDetailsRepoImpl(context), UserInfoManager.getInstance(context)
        )
    }

    @Test
    fun seatsGroupByOrderOrArchticsEventAndATransferCarriesOnlyTheFirstGroupsTickets() {
        // H1 and H3 share order O1 and row 12; H2 is on order O2 in the same row.
        val host = listOf(
            ticket("H1", EventSource.HOST, "E1", "O1", "C", "12", "7"),
            ticket("H2", EventSource.HOST, "E1", "O2", "C", "12", "8"),
            ticket("H3", EventSource.HOST, "E1", "O1", "C", "12", "9")
        )
        // A1 and A2 share event, section 104 and row B even though their orders differ; A3 is on
        // row C.
        val archtics = listOf(
            ticket("A1", EventSource.ARCHTICS, "E2", "O3", "104", "B", "1"),
            ticket("A2", EventSource.ARCHTICS, "E2", "O4", "104", "B", "2"),
            ticket("A3", EventSource.ARCHTICS, "E2", "O4", "104", "C", "1")
        )
        // host seats of one order and row go together; Archtics ones by event, section and row
        assertEquals(listOf(listOf("H1", "H3"), listOf("H2")),
            TmxSpecificSeatSelectionView.groupTickets(host).values.map { g -> g.map { it.mTicketId } })
        // Different orders do not split A1 and A2, but a different row splits off A3.
        assertEquals(listOf(listOf("A1", "A2"), listOf("A3")),
            TmxSpecificSeatSelectionView.groupTickets(archtics).values.map { g -> g.map { it.mTicketId } })

        // a host transfer names the first order's seat transfer ids and its order token
        val model = model()
        // The padded name parts are trimmed, as the expected recipient below shows.
        model.setContactName(" Ann ", "Alumni\t")
        model.setEmailOrPhone("alumni@clemson.example")
        // The post body is a JSON string, and reading it back with Gson lets its fields be
        // compared.
        val hostBody = Gson().fromJson(model.createTransferPostBody(host), InitiateTransferPostBody::class.java)
        // Only the first group, order O1, is carried, so H2 is left out.
        assertEquals(listOf("st-H1", "st-H3"), hostBody.seatTransferIds)
        assertEquals("token-O1", hostBody.orderToken)
        // transferringTickets keeps the group being sent; the last test shows that a refusal
        // clears it.
        assertEquals(listOf("H1", "H3"), model.transferringTickets!!.map { it.mTicketId })
        // An email recipient has no phone.
        assertEquals(InitiateTransferPostBody.TransferRecipient("Ann", "Alumni", "alumni@clemson.example", null), hostBody.transferRecipient)
        // an Archtics one goes by event, with forceV2 and no host fields
        val archticsBody = Gson().fromJson(model.createTransferPostBody(archtics), InitiateTransferPostBody::class.java)
        // All three tickets are listed by ticket id, A3 included.
        assertEquals(listOf("A1", "A2", "A3"), archticsBody.ticketIds)
        assertEquals(true, archticsBody.forceV2)
        assertEquals(null, archticsBody.orderToken)
    }

    @Test
    fun aRecipientWithoutLettersIsTextedInE164WithTheStandInEmailAndServerErrorsAreGeneric() {
        val model = model()
        model.setContactName("Ann", "Alumni")
        model.setEmailOrPhone("(864) 656-2118")
        // Input with no letters makes this an SMS recipient.
        assertEquals(TransferRecipientType.RECIPIENT_TYPE_SMS, model.transferRecipientType)
        val body = Gson().fromJson(
            model.createTransferPostBody(listOf(ticket("A1", EventSource.ARCHTICS, "E2", "O3", "104", "B", "1"))),
            InitiateTransferPostBody::class.java
        )
        // Trace: (864) 656-2118 keeps only its ten digits and gains +1 in front.
        assertEquals("+18646562118", body.transferRecipient.phone)
        // An SMS recipient still carries an email, the model's DEFAULT_EMAIL constant.
        assertEquals(TmxTransferDialogModel.DEFAULT_EMAIL, body.transferRecipient.email)
        // a refused transfer drops the tickets being sent
        assertEquals(TmxTransferError.GENERIC, model.handleTransferErrorResponse(409, "already transferred"))
        assertEquals(null, model.transferringTickets)
    }
}
