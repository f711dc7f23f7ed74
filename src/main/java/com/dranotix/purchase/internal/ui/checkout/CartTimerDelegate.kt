/*
 * Contract for a cart countdown. setTimer starts it from a raw pending-time string inside a
 * coroutine scope the caller supplies. Observers read the pending-time text and a one-shot Event
 * for the finish, and stopTimer ends it.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import com.dranotix.purchase.internal.util.Event
import kotlinx.coroutines.CoroutineScope

interface CartTimerDelegate {

    val timerFinishedLiveData: LiveData<Event<Unit>>

    val pendingTimeLiveData: LiveData<String>

    suspend fun setTimer(rawPendingTime: String, mainScope: CoroutineScope)

    fun stopTimer()
}
