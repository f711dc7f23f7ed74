package com.dranotix.tickets.transfer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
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
 * Accepting tickets another member sent: the invite in the events list, its details screen, the
 * accept followed by polling, and the accepted tickets in the member's event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class InviteJobsTest {

    private val data: File = Files.createTempDirectory("tickets").toFile().also { dir ->
        File("stubs/tickets/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
    }
    private val server = TicketsServer.start(8767, data)

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    /** Waits for [done], letting the main looper's clock run on (the app's coroutines delay). */
    private fun waitFor(seconds: Int = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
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

    @Test
    fun anInviteInTheEventsListIsOpenedAndAcceptedAndItsTicketsJoinTheMembersEvent() {
        val (code, _) = web("POST", "transfers.json", "A-2100", """{"ticketIds": ["TK-7"], "transferRecipient": {"firstName": "Dabo", "lastName": "Fan", "email": "fan@clemson.example"}, "message": "Enjoy the game"}""")
        assertEquals(201, code)
        val wallet = wallet(AuthTestSupport.MA_KEY)
        assertTrue(texts(wallet).toString(), waitFor { texts(wallet).containsAll(listOf("Tickets from Ann Alumni", "Enjoy the game")) })
        shadowOf(wallet).clearNextStartedActivities()

        var row: View = views(wallet.window.decorView).first { it.id == R.id.tickets_transfer_inapp_sender && it.isShown }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        assertTrue(waitFor { shadowOf(wallet).peekNextStartedActivity() != null })
        val opened = shadowOf(wallet).nextStartedActivity
        assertEquals(TransferInAppDetailsActivity::class.java.name, opened.component!!.className)
        val details = Robolectric.buildActivity(TransferInAppDetailsActivity::class.java, opened).setup().get()
        assertTrue(texts(details).toString(), waitFor { "Ann Alumni sent you 1 ticket to Tigers vs. Blue Devils." in texts(details) })
        assertTrue(texts(details).contains("Littlejohn Coliseum"))

        // the stand-in takes the accept with a polling key and hands the tickets over as the
        // details screen's polling asks for it (in progress, then completed)
        details.findViewById<View>(R.id.tickets_transfer_inapp_accept_button_text).performClick()
        assertTrue(waitFor { details.isFinishing })
        assertTrue(waitFor { "TK-7" in web("GET", "events/securetickets/EV-BB-07.json", "A-2002").second })
        assertTrue(texts(wallet).toString(), waitFor { texts(wallet).none { it.startsWith("Tickets from") } })
        val (_, invites) = web("GET", "member/invites.json", "A-2002")
        assertEquals("""{"invites":[]}""", invites)

        assertTrue(waitFor { "Tigers vs. Blue Devils" in texts(wallet) })
        val screen = tickets(wallet, "Tigers vs. Blue Devils")
        assertTrue(texts(screen).toString(), waitFor(20) { texts(screen).containsAll(listOf("104", "110", "K", "14")) })
    }
}
