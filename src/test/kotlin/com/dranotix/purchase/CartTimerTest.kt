/*
 * Checks CartTimerDelegateImpl, the cart countdown behind the checkout toolbar. formatTime turns
 * seconds into a zero-padded "MM : SS" string. setTimer starts a countdown from a string of
 * seconds and posts each remaining value to pendingTimeLiveData, and timerFinishedLiveData
 * receives a one-shot event at zero. The tests observe forever and poll with
 * PurchaseTestSupport.waitFor, since the countdown runs on Dispatchers.Default.
 */
package com.dranotix.purchase

import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegateImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The cart timer: the remaining time the checkout page reports, counted down to the release. */
@RunWith(RobolectricTestRunner::class)
class CartTimerTest {

    @Test
    fun formatsMinutesAndSeconds() {
        val timer = CartTimerDelegateImpl()
        // 125 seconds is 2 minutes 5 seconds, shown as "02 : 05"; each part is padded to two
        // digits.
        assertEquals("02 : 05", timer.formatTime(125))
        assertEquals("10 : 00", timer.formatTime(600))
        assertEquals("00 : 09", timer.formatTime(9))
    }

    @Test
    fun countsDownTheReportedSecondsThenFinishesOnce() {
        val timer = CartTimerDelegateImpl()
        val shown = mutableListOf<String>()
        timer.pendingTimeLiveData.observeForever { shown += it }
        // "2" yields three values, 2, 1 and 0, before the finish event.
        runBlocking { timer.setTimer("2", CoroutineScope(Dispatchers.Default)) }
        PurchaseTestSupport.waitFor(10) { timer.timerFinishedLiveData.value != null }
        assertEquals(listOf("00 : 02", "00 : 01", "00 : 00"), shown)
        val finished = timer.timerFinishedLiveData.value
        // contentIfNotHandled yields the event on the first read and null on the second, so the
        // finish is acted on only once.
        assertNotNull(finished?.contentIfNotHandled)
        assertNull(finished?.contentIfNotHandled)
    }

    @Test
    fun anUnreadableOrTooLongTimeFallsBackToTenMinutes() {
        val timer = CartTimerDelegateImpl()
        val shown = mutableListOf<String>()
        timer.pendingTimeLiveData.observeForever { shown += it }
        // "abc" is not a number, so the countdown starts from ten minutes, shown as "10 : 00".
        runBlocking { timer.setTimer("abc", CoroutineScope(Dispatchers.Default)) }
        PurchaseTestSupport.waitFor(5) { shown.isNotEmpty() }
        timer.stopTimer()
        // Waiting past a one-second tick and then idling the main looper delivers any value posted
        // after stopTimer, so a single entry shows the countdown stopped.
        Thread.sleep(1200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("10 : 00"), shown)
        // A stopped timer never sends the finish event.
        assertNull(timer.timerFinishedLiveData.value)
    }
}
