/*
 * Shares a ticket id through one process-wide, replaceable handler. Callers post an id with
 * sendTicketId, and observers read the same LiveData from getTicketId.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

@StabilityInferred(parameters = 0)
object TicketGoogleBinding {
    var handler: HandleTicket = HandleTicketImpl()

    interface HandleTicket {
        fun sendTicketId(ticketId: String)
        fun getTicketId(): LiveData<String>
    }

    class HandleTicketImpl : HandleTicket {
        @JvmField
        val ticketId = MutableLiveData<String>()

        override fun sendTicketId(ticketId: String) {
            // Setting value must happen on the main thread, and observers receive only the latest
            // id.
            this.ticketId.value = ticketId
        }

        override fun getTicketId(): LiveData<String> {
            return ticketId
        }
    }
}
