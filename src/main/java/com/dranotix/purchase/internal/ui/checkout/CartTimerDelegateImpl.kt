/*
 * Runs a checkout countdown in a coroutine and posts the formatted remaining time to LiveData once
 * a second. When the count reaches zero it posts a finished event. Only one countdown job is kept:
 * starting a new one or calling stopTimer cancels the previous job.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.purchase.internal.util.Event
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CartTimerDelegateImpl : CartTimerDelegate {

    override val pendingTimeLiveData: LiveData<String> = MutableLiveData()
    override val timerFinishedLiveData: LiveData<Event<Unit>> = MutableLiveData()

    /**
     * Exposed publicly as read-only LiveData; these casts let the class post updates itself.
     */
    private val pendingTimeMutableLiveData = pendingTimeLiveData as MutableLiveData<String>
    private val timerFinishedMutableLiveData = timerFinishedLiveData as MutableLiveData<Event<Unit>>
    private var job: Job? = null

    override suspend fun setTimer(pendingTime: String, coroutineScope: CoroutineScope) {
        // Cancelling first stops two countdowns from posting interleaved values.
        job?.cancel()
        // The input string is read as seconds: "45" counts from 45, while "0", "-5", "900" or "abc"
        // fall back to 600.
        job = coroutineScope.launch {
            // get timer duration int or default 10 mins
            var durationInSecUntilFinished =
                pendingTime.toIntOrNull()?.takeIf { it > 0 && it <= DEFAULT_TIME } ?: DEFAULT_TIME

            // Each pass posts the current value and then waits, so starting from 90 the first post
            // is "01 : 30" and the last one inside the loop is "00 : 01".
            while (durationInSecUntilFinished > 0) {
                pendingTimeMutableLiveData.postValue(formatTime(durationInSecUntilFinished))
                delay(DELAY)
                durationInSecUntilFinished--
            }
            pendingTimeMutableLiveData.postValue(formatTime(0))
            // Reached only when the countdown finishes; a cancelled job never posts this event.
            timerFinishedMutableLiveData.postValue(Event(Unit))
        }
    }

    override fun stopTimer() {
        job?.cancel()
    }

    fun formatTime(timeInSec: Int): String {
        // Splits seconds into minutes and seconds, so 125 becomes "02 : 05".
        return String.format(Locale.getDefault(), "%02d : %02d", timeInSec / SECONDS, timeInSec % SECONDS)
    }

    companion object {
        /**
         * Measured in seconds, with each second lasting DELAY milliseconds.
         */
        const val DEFAULT_TIME = 600
        const val DELAY = 1000L
        const val SECONDS = 60
    }
}
