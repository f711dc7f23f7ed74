package com.dranotix.tickets

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranotix.presence.SecureEntryView
import com.dranotix.presence.time.SecureEntryClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rotating secure-entry code of a ticket's barcode view. */
@RunWith(RobolectricTestRunner::class)
class SecureEntryCodeTest {

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun codesFollowTheHotpOfThePeriod() {
        // RFC 4226 appendix D: the secret "12345678901234567890" gives these codes for counters 0..3
        val secret = "12345678901234567890"
        assertEquals(listOf("755224", "287082", "359152", "969429"), (0L..3L).map { SecureEntryView.codeAt(secret, it) })
    }

    @Test
    fun theViewShowsTheCodeOfTheServerClockAndTurnsItOverEachPeriod() {
        val view = SecureEntryView(context)
        assertNull(view.currentCode())
        view.setToken("ticket-token-TK-1", false)
        val clock = SecureEntryClock(context, null)

        clock.setOffset(0)
        val now = view.currentCode()
        assertEquals(SecureEntryView.codeAt("ticket-token-TK-1", clock.nowSeconds() / SecureEntryView.PERIOD_SECONDS), now)

        // the server clock one period ahead: the view (which reads the stored offset) shows the next code
        clock.setOffset(SecureEntryView.PERIOD_SECONDS * 1000)
        val ahead = SecureEntryView(context).apply { setToken("ticket-token-TK-1", false) }.currentCode()
        assertNotEquals(now, ahead)

        // a season-ticket token keeps its code for the longer period
        clock.setOffset(0)
        view.setToken("ticket-token-TK-1", true)
        assertEquals(SecureEntryView.codeAt("ticket-token-TK-1", clock.nowSeconds() / SecureEntryView.STH_PERIOD_SECONDS), view.currentCode())

        view.enableAnimation()
        view.visibility = View.GONE
        view.visibility = View.VISIBLE
    }
}
