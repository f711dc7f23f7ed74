/*
 * What the ticket pager hears of a transfer it cancels: the answer, an error, or (when the
 * configuration sends cancels to the web) the page to open.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.eventlist.EventSource

interface TmxCancelTransferListener {
    fun onTransferCancelResponse(tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?, eventSource: EventSource)
    fun onTransferCancelError(statusCode: Int, error: String?)
    fun showCancelWebPage(eventId: String, eventSource: EventSource, forcedHostEvent: Boolean)
}
