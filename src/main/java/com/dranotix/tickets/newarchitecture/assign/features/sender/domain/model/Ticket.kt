/*
 * A ticket with optional section, row and seat, a status starting at AVAILABLE, a nullable
 * transfer status and a scanned flag.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Ticket(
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
