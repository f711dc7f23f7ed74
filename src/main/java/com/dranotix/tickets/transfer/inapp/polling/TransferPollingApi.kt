/*
 * Polling calls of in-app transfers: the status of a sent transfer, of a cancelled transfer and of
 * an accepted invite, each looked up by the polling key the first answer gave.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

internal interface TransferPollingApi {
    suspend fun pollCreateTransfer(pollingKey: String, source: EventSource?): TransferPollingResponse.Create
    suspend fun pollCancelTransfer(pollingKey: String, source: EventSource?): TransferPollingResponse.Cancel
    suspend fun pollAcceptTransfer(pollingKey: String, inviteId: String, source: EventSource): TransferPollingResponse.Accept
}
