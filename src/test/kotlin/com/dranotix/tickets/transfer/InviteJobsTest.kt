package com.dranotix.tickets.transfer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.tickets.WalletTestSupport
import com.dranotix.tickets.WalletTestSupport.texts
import com.dranotix.tickets.WalletTestSupport.tickets
import com.dranotix.tickets.WalletTestSupport.views
import com.dranotix.tickets.WalletTestSupport.web
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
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

/**
 * Accepting tickets another member sent: the invite in the events list, its details screen, the
 * accept followed by polling, and the accepted tickets in the member's event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class InviteJobsTest {

    private val server = WalletTestSupport.startServer()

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

    /** The wallet of the app's start, signed in with the configuration of [key], showing the events. */
    private fun wallet(key: String): BaseTMPresenceActivity =
        WalletTestSupport.signedInWallet(key) { shown -> shown.any { it.contains("Tigers vs. Blue Devils") } }

    @Test
    fun anInviteInTheEventsListIsOpenedAndAcceptedAndItsTicketsJoinTheMembersEvent() {
        val (code, _) = web(server, "POST", "transfers.json", "A-2100", """{"ticketIds": ["TK-7"], "transferRecipient": {"firstName": "Dabo", "lastName": "Fan", "email": "fan@clemson.example"}, "message": "Enjoy the game"}""")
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
        assertTrue(waitFor { "TK-7" in web(server, "GET", "events/securetickets/EV-BB-07.json", "A-2002").second })
        assertTrue(texts(wallet).toString(), waitFor { texts(wallet).none { it.startsWith("Tickets from") } })
        val (_, invites) = web(server, "GET", "member/invites.json", "A-2002")
        assertEquals("""{"invites":[]}""", invites)

        assertTrue(waitFor { "Tigers vs. Blue Devils" in texts(wallet) })
        val screen = tickets(wallet, "Tigers vs. Blue Devils")
        assertTrue(texts(screen).toString(), waitFor(20) { texts(screen).containsAll(listOf("104", "110", "K", "14")) })
    }
}
