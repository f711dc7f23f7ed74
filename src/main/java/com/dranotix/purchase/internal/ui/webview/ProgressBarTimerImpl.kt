/*
 * Counts down in the caller's coroutine scope and then invokes a callback, with getTimeout
 * reporting the count in seconds.
 */
package com.dranotix.purchase.internal.ui.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ProgressBarTimerImpl : ProgressBarTimer {

    companion object {
        const val second = 1000L
        const val timeoutAfter = 20L
    }

    private var job : Job? = null

    override fun getTimeout(): Long {
        return timeoutAfter
    }

    override suspend fun startProgressBarTimer(callback: () -> Unit, scope: CoroutineScope) {
        // Cancelling first means a restart drops the earlier countdown, so only the newest
        // callback fires.
        job?.cancel()
        job = scope.launch {
            Timber.d("Starting timer for $timeoutAfter")
            // 20 ticks of 1000 ms give about 20 seconds before the callback.
            for (i in 0 until timeoutAfter) {
                delay(second)
            }
            Timber.d("Timer finished")
            callback.invoke()
        }
    }
}
