/*
 * A ticket as cached. The defaults describe a ticket that is available, unscanned and has no
 * transfer status.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class TicketCache(
    val id: String,
    val section: String? = null,
    val row: String? = null,
    val seat: String? = null,
    val status: Status = Status.AVAILABLE,
    val transferStatus: Status? = null,
    val isScanned: Boolean = false,
) {
    enum class Status { AVAILABLE, PENDING, ACCEPTED }
}
