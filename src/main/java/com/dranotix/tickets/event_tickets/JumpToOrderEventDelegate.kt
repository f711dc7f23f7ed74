/*
 * Holds one process-wide, replaceable handler through which a jump-to-order-or-event result is
 * posted and then observed as LiveData.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

@StabilityInferred(parameters = 0)
object JumpToOrderEventDelegate {
    /**
     * Because this is a var, the handler can be swapped, and observers of the old handler then
     * miss results sent to the new one.
     */
    var handler: HandlerResponse = HandlerImpl()

    interface HandlerResponse {

        fun getResponseMessage(): LiveData<JumpToOrderOrEventResult>

        fun sendResponseMessage(result: JumpToOrderOrEventResult)
    }

    class HandlerImpl: HandlerResponse {
        private val result = MutableLiveData<JumpToOrderOrEventResult>()
        override fun getResponseMessage(): LiveData<JumpToOrderOrEventResult> {
            return result
        }

        override fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            // LiveData requires this setter to run on the main thread, and observers receive only
            // the latest result.
            this.result.value = result
        }
    }
}
