/* The assign block of a ticket in the tickets answer: who the ticket was assigned to, and its state. */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import java.io.Serializable

data class AssignSecureTicket(
    val assignId: String? = null,
    val assignType: String? = null,
    val status: String? = null,
    val recipient: Recipient? = null,
) : Serializable {
    data class Recipient(
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
    ) : Serializable
}
