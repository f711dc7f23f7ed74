/*
 * Status of an in-app transfer as the polling endpoints report it (written from its callers: the
 * ticket pager, the events screen and the invite details screen branch on these three values).
 */
package com.dranotix.tickets.transfer.inapp.polling.response

enum class PollingTransferStatus {
    ACCEPTED,
    COMPLETED,
    FAILED
}
