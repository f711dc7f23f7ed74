/*
 * Carries a request to open the transfer flow from the assign sheet back to the tickets screen,
 * which starts it when it reloads for that event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

interface TransferRequestManager {
    fun requestTransfer(eventId: String)
    /** True once for the event a transfer was requested for; the request is then gone. */
    fun consumeTransferRequest(eventId: String): Boolean
}

class TransferRequestManagerImpl : TransferRequestManager {
    private var requestedEventId: String? = null

    override fun requestTransfer(eventId: String) {
        requestedEventId = eventId
    }

    override fun consumeTransferRequest(eventId: String): Boolean =
        (requestedEventId == eventId).also { if (it) requestedEventId = null }
}
