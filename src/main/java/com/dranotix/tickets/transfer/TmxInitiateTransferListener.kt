/*
 * What the ticket pager hears of a transfer it started: started (with the body sent), answered,
 * failed, or the transfer dialog closed.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

interface TmxInitiateTransferListener {
    fun onTransferInitiateStarted(postBody: InitiateTransferPostBody?)
    fun onTransferInitiateResponse(
        transferTickets: List<EventTicket>?,
        tmxInitiateTransferResponseBody: TmxInitiateTransferResponseBody?
    )
    fun onTransferInitiateError(tmxTransferError: TmxTransferError)
    fun onTransferDismissed()
}
