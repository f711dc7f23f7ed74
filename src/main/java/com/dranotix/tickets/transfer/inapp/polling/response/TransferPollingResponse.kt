/*
 * Models polling responses for in-app ticket transfers as a closed set of create, accept and
 * cancel cases, each passing its own status field up as the shared status.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource

internal sealed class TransferPollingResponse(val status: PollingTransferStatus) {
    data class Create(
        val pollingKey: String,
        val transferReference: String,
        val transferStatus: PollingTransferStatus,
        val unprocessedOrder: UnprocessedOrder
    ) : TransferPollingResponse(transferStatus)

    /**
     * Only this case maps JSON keys explicitly, and pollingRate defaults to 5000 when the
     * constructor runs; as a var it can be changed after creation.
     */
    data class Accept(
        @SerializedName("acceptTransferStatus")
        val acceptTransferStatus: PollingTransferStatus,
        @SerializedName("pollingKey")
        val pollingKey: String,
        @SerializedName("source")
        val source: EventSource,
        @SerializedName("tickets")
        val pollingTickets: List<PollingTicket>?,
        @SerializedName("ticketIds")
        val ticketIds: List<String>?,
        var pollingRate: Long = 5000L,
        val inviteId: String,
    ) : TransferPollingResponse(acceptTransferStatus)

    /**
     * Holds the same fields as Create, plus an error string.
     */
    data class Cancel(
        val error: String,
        val pollingKey: String,
        val transferReference: String,
        val transferStatus: PollingTransferStatus,
        val unprocessedOrder: UnprocessedOrder
    ) : TransferPollingResponse(transferStatus)
}
