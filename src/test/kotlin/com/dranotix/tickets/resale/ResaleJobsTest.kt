package com.dranotix.tickets.resale

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.SelectOrdersDialogView
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.squareup.picasso.PicassoProvider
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
import tickets.TicketsServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

/**
 * Reselling tickets and cancelling a listing, from the ticket pager the wallet opens. A host-only
 * wallet configuration (no team key) resells host tickets through the website's order pages and
 * cancels a listing in the app; the team (Archtics) configuration sends both to the account manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ResaleJobsTest {

    private val data: File = Files.createTempDirectory("tickets").toFile().also { dir ->
        File("stubs/tickets/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
    }
    private val server = TicketsServer.start(8767, data)

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(activity: Activity) =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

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

    /** The wallet of the app's start, signed in with the configuration of [key], showing the events. */
    private fun wallet(key: String): BaseTMPresenceActivity {
        AuthTestSupport.build(key)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "digital.wmt.mobile.android.clemsontigers.com.squareup.picasso")
        shadowOf(AuthTestSupport.context as android.app.Application).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = Intent(AuthTestSupport.context, BaseTMPresenceActivity::class.java).putExtra("apiKey", key)
        val activity = Robolectric.buildActivity(BaseTMPresenceActivity::class.java, intent).setup().get()
        var login: Intent? = null
        AuthTestSupport.waitFor { login = shadowOf(activity).peekNextStartedActivityForResult()?.intent; login != null }
        val screen = signIn(login!!)
        shadowOf(activity).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(AuthTestSupport.waitFor(20) { texts(activity).any { it.contains("Tigers vs. Gamecocks") } })
        return activity
    }

    /** Taps the event in the list and opens the ticket pager it starts. */
    private fun tickets(wallet: Activity, event: String): EventTicketsView {
        var item: View = views(wallet.window.decorView).first { it is TextView && it.isShown && it.text.toString() == event }
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        shadowOf(screen).clearNextStartedActivities()
        return screen
    }

    private fun button(screen: Activity, id: Int): View? =
        views(screen.window.decorView).firstOrNull { it.id == id && it.isShown && it.isEnabled }

    private fun tap(screen: Activity, id: Int) {
        assertTrue(AuthTestSupport.waitFor(20) { button(screen, id) != null })
        button(screen, id)!!.performClick()
        AuthTestSupport.idle()
    }

    private fun fragments(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { fragments(it.childFragmentManager.fragments) }

    private inline fun <reified T : DialogFragment> dialog(screen: FragmentActivity): T =
        fragments(screen.supportFragmentManager.fragments).filterIsInstance<T>().single { it.dialog?.isShowing == true }

    /** The lines the order picker offers. */
    private fun offered(picker: SelectOrdersDialogView): List<String> {
        val list = (picker.dialog as AlertDialog).listView
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /** A request to the stand-in as the team's website makes it for [memberId]; answers code and body. */
    private fun web(method: String, path: String, memberId: String, json: String? = null): Pair<Int, String> {
        server.bindToken("web-$memberId", memberId)
        val connection = URL("http://127.0.0.1:8767/tmx-prod/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer web-$memberId")
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        connection.disconnect()
        return code to text
    }

    private fun encoded(orderId: String) = Base64.encodeToString(orderId.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    @Test
    fun sellingHostTicketsOpensThePickedOrdersSalePageSignedInWithTheMembersCookie() {
        val screen = tickets(wallet(HOST_ONLY_KEY), "Tigers vs. Gamecocks")
        tap(screen, R.id.tickets_btn_sell_tickets)
        val picker = dialog<SelectOrdersDialogView>(screen)
        assertEquals(listOf("Order ORD-501 · 2 tickets", "Order ORD-502 · 1 ticket"), offered(picker))

        val list = (picker.dialog as AlertDialog).listView
        list.performItemClick(list.getChildAt(1), 1, 1)
        AuthTestSupport.idle()
        val page = shadowOf(screen).nextStartedActivity
        val url = page.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!
        assertTrue(url, url.startsWith("https://my.ticketmaster.com/order/${encoded("ORD-502")}/sell?f_app=true"))
        val token = TokenManager.getInstance(screen).getAccessToken(TMLoginApi.BackendName.HOST)
        assertTrue(token.isNotEmpty())
        assertTrue(AuthTestSupport.waitFor { CookieManager.getInstance().getCookie(".ticketmaster.com")?.contains("SOTC=$token") == true })

        val webScreen = Robolectric.buildActivity(TransferSellOrdersWebView::class.java, page).setup().get()
        val webView = views(webScreen.window.decorView).firstNotNullOf { it as? WebView }
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aListingIsCancelledFromItsTicketAndTheTicketComesBackForSale() {
        val (code, posting) = web("POST", "postings.json", "A-2002", """{"ticketIds": ["TK-3"], "price": 45.0}""")
        assertEquals(201, code)
        val postingId = Regex("\"id\":\"([^\"]+)\"").find(posting)!!.groupValues[1]
        val screen = tickets(wallet(HOST_ONLY_KEY), "Tigers vs. Gamecocks")

        // an order whose tickets are all listed is not offered for sale again
        tap(screen, R.id.tickets_btn_sell_tickets)
        dialog<SelectOrdersDialogView>(screen).let { picker ->
            assertEquals(listOf("Order ORD-501 · 2 tickets"), offered(picker))
            picker.dismiss()
        }
        assertTrue(texts(screen).contains("Listed for sale"))

        tap(screen, R.id.tickets_btn_cancel_posting)
        val confirm = dialog<TmxCancelResaleView>(screen)
        confirm.dialog!!.window!!.decorView.findViewById<View>(R.id.tickets_btn_okay_resale).performClick()
        assertTrue(texts(screen).toString(), AuthTestSupport.waitFor(20) { "Listed for sale" !in texts(screen) })

        val (_, postings) = web("GET", "postings/postings?event_id=EV-FB-01", "A-2002")
        assertTrue(postings, postings.contains("\"posting_id\":\"$postingId\",\"status\":\"CANCELLED\""))
        tap(screen, R.id.tickets_btn_sell_tickets)
        assertEquals(listOf("Order ORD-501 · 2 tickets", "Order ORD-502 · 1 ticket"), offered(dialog<SelectOrdersDialogView>(screen)))
    }

    @Test
    fun teamTicketsAreResoldAndTheirListingCancelledOnTheAccountManagersPages() {
        val (_, posting) = web("POST", "postings.json", "A-2002", """{"ticketIds": ["TK-4"], "price": 30.0}""")
        val postingId = Regex("\"id\":\"([^\"]+)\"").find(posting)!!.groupValues[1]
        val screen = tickets(wallet(AuthTestSupport.MA_KEY), "Tigers vs. Blue Devils")

        tap(screen, R.id.tickets_btn_cancel_posting)
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(TransferSellOrdersWebView::class.java.name, page.component!!.className)
        val url = page.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!
        assertTrue(url, url.startsWith("https://am.boxoffice.example/"))
        val deeplink = String(Base64.decode(Uri.parse(url).getQueryParameter("deeplink"), Base64.DEFAULT))
        assertTrue(deeplink, deeplink.startsWith("events/EV-BB-07/cancel-posting?f_appview=true") && deeplink.endsWith("&postingId=$postingId"))
        val token = TokenManager.getInstance(screen).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        assertTrue(AuthTestSupport.waitFor { CookieManager.getInstance().getCookie(".boxoffice.example")?.contains("SOTC=$token") == true })
    }

    companion object {
        /** The stand-in's wallet configuration with a host sign-in and no team (Archtics) key. */
        const val HOST_ONLY_KEY = "clemson-hostonly-key"
    }
}
