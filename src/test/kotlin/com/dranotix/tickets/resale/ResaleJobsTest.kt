/*
 * Each test signs the wallet in against a local server built for that test instance, opens an
 * event's ticket pager and drives its buttons and dialogs under Robolectric. The helpers follow
 * one pattern: wait until a view or dialog is shown, act on it, then idle so the work it posts
 * runs. Activities the pager starts are read from the shadow of the launching activity and, where
 * a test needs them, built by hand from the same intent. Server state is set up and checked
 * directly with web() calls made as a member id. The last test checks a resale policy's parcel
 * round trip without any UI.
 */
package com.dranotix.tickets.resale

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.WalletTestSupport
import com.dranotix.tickets.WalletTestSupport.texts
import com.dranotix.tickets.WalletTestSupport.tickets
import com.dranotix.tickets.WalletTestSupport.views
import com.dranotix.tickets.WalletTestSupport.web
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SelectOrdersDialogView
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.transfer.TmxTransferDialogView
import digital.wmt.mobile.android.clemsontigers.BaseTMPresenceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Reselling tickets and cancelling a listing, from the ticket pager the wallet opens. A host-only
 * wallet configuration (no team key) resells host tickets through the website's order pages and
 * cancels a listing in the app; the team (Archtics) configuration sends both to the account manager.
 * Tickets of a game of a series ask before they go on to the send sheet (TmxSeriesSaleDialog).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ResaleJobsTest {

    /**
     * A new server for each test instance, stopped in stop() after each test.
     */
    private val server = WalletTestSupport.startServer()

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    /** The wallet of the app's start, signed in with the configuration of [key], showing [event]. */
    private fun wallet(key: String, event: String = "Tigers vs. Gamecocks"): BaseTMPresenceActivity =
        WalletTestSupport.signedInWallet(key) { shown -> shown.any { it.contains(event) } }

    /**
     * Only a view that is shown and enabled counts, so waiting on it also waits for a disabled
     * button to be enabled.
     */
    private fun button(screen: Activity, id: Int): View? =
        views(screen.window.decorView).firstOrNull { it.id == id && it.isShown && it.isEnabled }

    private fun tap(screen: Activity, id: Int) {
        // The button is looked up again after the wait because the wait only reports whether it
        // exists.
        assertTrue(AuthTestSupport.waitFor(20) { button(screen, id) != null })
        button(screen, id)!!.performClick()
        AuthTestSupport.idle()
    }

    /**
     * The top-level fragments come first, then the fragments of each child manager recursively, so
     * dialogs added by nested fragments are also found.
     */
    private fun fragments(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { fragments(it.childFragmentManager.fragments) }

    /**
     * single throws when no dialog of type T is showing, or when more than one is.
     */
    private inline fun <reified T : DialogFragment> dialog(screen: FragmentActivity): T =
        fragments(screen.supportFragmentManager.fragments).filterIsInstance<T>().single { it.dialog?.isShowing == true }

    /** The lines the order picker offers. */
    private fun offered(picker: SelectOrdersDialogView): List<String> {
        // The picker's lines are read from the list adapter rather than from its child views, so
        // rows that are not laid out still count.
        val list = (picker.dialog as AlertDialog).listView
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /**
     * URL-safe Base64 with no padding or line breaks, the form the order id takes in the sale
     * page's path.
     */
    private fun encoded(orderId: String) = Base64.encodeToString(orderId.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    @Test
    fun sellingHostTicketsLoadsThePickedOrdersSalePageSignedInWithTheMembersCookie() {
        val screen = tickets(wallet(HOST_ONLY_KEY), "Tigers vs. Gamecocks")
        tap(screen, R.id.tickets_btn_sell_tickets)
        val picker = dialog<SelectOrdersDialogView>(screen)
        // Both of the fan's orders for the game are offered, in this order, each with its ticket
        // count.
        assertEquals(listOf("Order ORD-501 · 2 tickets", "Order ORD-502 · 1 ticket"), offered(picker))

        val list = (picker.dialog as AlertDialog).listView
        // Position 1 is the second line, order ORD-502.
        list.performItemClick(list.getChildAt(1), 1, 1)
        AuthTestSupport.idle()
        // The picked order starts the web-view activity with the sale URL in its extras.
        val page = shadowOf(screen).nextStartedActivity
        val url = page.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!
        assertTrue(url, url.startsWith("http://127.0.0.1:8767/web/order/${encoded("ORD-502")}/sell?f_app=true"))
        // The host backend's access token must be non-empty and must reach the cookie store as
        // SOTC for the sale URL.
        val token = TokenManager.getInstance(screen).getAccessToken(TMLoginApi.BackendName.HOST)
        assertTrue(token.isNotEmpty())
        // Polled, because the cookie may be written after the tap has returned.
        assertTrue(AuthTestSupport.waitFor { CookieManager.getInstance().getCookie(url)?.contains("SOTC=$token") == true })

        // Built from the same intent, the web screen must load exactly the URL it was given.
        val webScreen = Robolectric.buildActivity(TransferSellOrdersWebView::class.java, page).setup().get()
        val webView = views(webScreen.window.decorView).firstNotNullOf { it as? WebView }
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // the page as the web view gets it with its cookie: the order's ticket, offered for sale
        val sale = URL(url).openConnection().apply { setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url)) }
            .getInputStream().reader().readText()
        // The shadow web view only records the URL, so the page is fetched over a plain connection
        // carrying the stored cookie, to check what the server serves to a signed-in request.
        assertTrue(sale, sale.contains("<h1>Sell tickets</h1>\n<h2>Tigers vs. Gamecocks</h2>"))
        assertTrue(sale, sale.contains("<li data-ticket=\"TK-3\">Order ORD-502 · Sec C · Row 12 · Seat 10 · Available</li>\n</ul>"))
    }

    @Test
    fun aListingIsCancelledFromItsTicketAndTheTicketComesBackForSale() {
        // A listing of TK-3 at 45.0 is created as the fan directly on the server; 201 means it was
        // created.
        val (code, posting) = web(server, "POST", "postings.json", "A-2002", """{"ticketIds": ["TK-3"], "price": 45.0}""")
        assertEquals(201, code)
        // The regex takes the first "id" value in the response body as the posting id.
        val postingId = Regex("\"id\":\"([^\"]+)\"").find(posting)!!.groupValues[1]
        val screen = tickets(wallet(HOST_ONLY_KEY), "Tigers vs. Gamecocks")

        // an order whose tickets are all listed is not offered for sale again
        tap(screen, R.id.tickets_btn_sell_tickets)
        // ORD-502 holds only TK-3, so once TK-3 is listed the picker offers ORD-501 alone.
        dialog<SelectOrdersDialogView>(screen).let { picker ->
            assertEquals(listOf("Order ORD-501 · 2 tickets"), offered(picker))
            // Dismissed so that the later dialog lookup finds exactly one showing picker.
            picker.dismiss()
        }
        assertTrue(texts(screen).contains("Listed for sale"))

        tap(screen, R.id.tickets_btn_cancel_posting)
        // The cancel tap opens an in-app confirmation dialog; its OK button is looked up in the
        // dialog's own window.
        val confirm = dialog<TmxCancelResaleView>(screen)
        confirm.dialog!!.window!!.decorView.findViewById<View>(R.id.tickets_btn_okay_resale).performClick()
        // Polled until the "Listed for sale" label is gone, which shows the pager reloaded its
        // tickets.
        assertTrue(texts(screen).toString(), AuthTestSupport.waitFor(20) { "Listed for sale" !in texts(screen) })

        val (_, postings) = web(server, "GET", "postings/postings?event_id=EV-FB-01", "A-2002")
        // The server has marked the same posting CANCELLED.
        assertTrue(postings, postings.contains("\"posting_id\":\"$postingId\",\"status\":\"CANCELLED\""))
        tap(screen, R.id.tickets_btn_sell_tickets)
        // With TK-3 no longer listed, ORD-502 is offered again beside ORD-501.
        assertEquals(listOf("Order ORD-501 · 2 tickets", "Order ORD-502 · 1 ticket"), offered(dialog<SelectOrdersDialogView>(screen)))
    }

    @Test
    fun teamTicketsAreResoldAndTheirListingCancelledOnTheAccountManagersPages() {
        // A listing of TK-4, the fan's ticket to the basketball game, made directly on the server.
        val (_, posting) = web(server, "POST", "postings.json", "A-2002", """{"ticketIds": ["TK-4"], "price": 30.0}""")
        val postingId = Regex("\"id\":\"([^\"]+)\"").find(posting)!!.groupValues[1]
        val screen = tickets(wallet(AuthTestSupport.MA_KEY, "Tigers vs. Blue Devils"), "Tigers vs. Blue Devils")

        tap(screen, R.id.tickets_btn_cancel_posting)
        // Under the team configuration, cancelling starts the web-view activity instead of an
        // in-app dialog.
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(TransferSellOrdersWebView::class.java.name, page.component!!.className)
        val url = page.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!
        assertTrue(url, url.startsWith("http://127.0.0.1:8767/am/"))
        // The deeplink query parameter is Base64 text; decoded, it must be the event's
        // cancel-posting path ending with this posting's id.
        val deeplink = String(Base64.decode(Uri.parse(url).getQueryParameter("deeplink"), Base64.DEFAULT))
        assertTrue(deeplink, deeplink.startsWith("events/EV-BB-07/cancel-posting?f_appview=true") && deeplink.endsWith("&postingId=$postingId"))
        // The Archtics token, not the host one, is the SOTC cookie for this URL.
        val token = TokenManager.getInstance(screen).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        assertTrue(AuthTestSupport.waitFor { CookieManager.getInstance().getCookie(url)?.contains("SOTC=$token") == true })
    }

    @Test
    fun sendingTicketsOfASeriesGameAsksFirstAndContinuingOpensTheSendSheet() {
        // the alumna holds a ticket of a game that the stand-in marks as a series' child
        val wallet = WalletTestSupport.openWallet(AuthTestSupport.MA_KEY).get()
        var login: Intent? = null
        // The wallet starts the sign-in screen for a result; the intent is polled from its shadow
        // until it appears.
        assertTrue(AuthTestSupport.waitFor { login = shadowOf(wallet).peekNextStartedActivityForResult()?.intent; login != null })
        val signIn = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, login).setup()
        var page: WebView? = null
        // Polled until the sign-in screen has added its WebView.
        assertTrue(AuthTestSupport.waitFor { page = views(signIn.get().window.decorView).firstNotNullOfOrNull { it as? WebView }; page != null })
        // The URI returned after the sign-in page is submitted with the alumna's credentials is
        // handed to the sign-in screen as a new VIEW intent.
        signIn.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(AuthTestSupport.submitSignInPage(shadowOf(page).lastLoadedUrl, "alumni@clemson.example", "Orange&Purple1"))))
        assertTrue(AuthTestSupport.waitFor { signIn.get().isFinishing })
        // The sign-in screen's result code and intent are passed back to the wallet by hand, as
        // its activity result.
        shadowOf(wallet).receiveResult(login, shadowOf(signIn.get()).resultCode, shadowOf(signIn.get()).resultIntent)
        assertTrue(texts(wallet).toString(), AuthTestSupport.waitFor(20) { "Tigers vs. Hurricanes" in texts(wallet) })
        val screen = tickets(wallet, "Tigers vs. Hurricanes")

        tap(screen, R.id.tickets_btn_send_tickets)
        val series = dialog<TmxSeriesSaleDialog>(screen)
        // While the series dialog is showing, the transfer sheet must not have been added yet.
        assertTrue(fragments(screen.supportFragmentManager.fragments).none { it is TmxTransferDialogView })
        series.dialog!!.window!!.decorView.findViewById<View>(R.id.tickets_btn_series_sale_okay).performClick()
        AuthTestSupport.idle()
        assertTrue(AuthTestSupport.waitFor(20) { fragments(screen.supportFragmentManager.fragments).any { it is TmxTransferDialogView && it.dialog?.isShowing == true } })
        // After continuing, the series dialog is no longer showing.
        assertTrue(series.dialog?.isShowing != true)
    }

    @Test
    fun aHostPostingPolicyKeepsItsCardsLastNameAndPhoneThroughAParcel() {
        // One card JSON serves both as the only credit card and as the refund account, so both
        // must read back the same.
        val card = """{"id": "CC-1", "first_name": "Bo", "last_name": "Tiger", "phone": {"number": "864-555-0100"}}"""
        val policy = TmxResalePostingPolicyHostResponseBody.fromJson("""[{"posting_policy": {"minimum_price": {"amount": "10"},
            "maximum_price": {"amount": "90"}}, "credit_cards": [$card], "refund_account": $card}]""").single()
        val parcel = Parcel.obtain()
        policy.writeToParcel(parcel, 0)
        // Rewinding to position 0 is needed before reading back what was just written.
        parcel.setDataPosition(0)
        // The policy is read back through its CREATOR, the path Android takes when unparceling it.
        val read = TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // Both cards must keep first name, last name and phone number after the round trip.
        listOf(read.mCreditCards!!.single(), read.mRefundAccount!!).forEach {
            assertEquals("Bo Tiger 864-555-0100", "${it.mFirstName} ${it.mLastName} ${it.mPhone?.mNumber}")
        }
    }

    companion object {
        /** The stand-in's wallet configuration with a host sign-in and no team (Archtics) key. */
        const val HOST_ONLY_KEY = "clemson-hostonly-key"
    }
}
