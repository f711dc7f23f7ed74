/*
 * One ticket named in a polling answer (written from TransferPollingResponse and UnprocessedOrder,
 * which list them).
 */
package com.dranotix.tickets.transfer.inapp.polling.response

data class PollingTicket(
    val ticketId: String?,
    val status: String?
)
