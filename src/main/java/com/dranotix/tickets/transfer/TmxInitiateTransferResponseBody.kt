/*
 * Answer of POST transfers.json. Host transfers answer with a polling status (ACCEPTED: poll with
 * the key; COMPLETED: done), the link to send and the polling key; InitiateTransferNetworkRequest
 * puts the polling rate from the response header into pollingRate. The dialog model adds the
 * recipient, note and recipient type it sent.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus

data class TmxInitiateTransferResponseBody(
    val transferId: String? = null,
    val transferUrl: String? = null,
    val pollingStatus: PollingTransferStatus? = null,
    val pollingKey: String? = null,
    val pollingRate: Long? = null,
    val recipient: InitiateTransferPostBody.TransferRecipient? = null,
    val note: String? = null,
    val transferRecipientType: TransferRecipientType? = null
)
