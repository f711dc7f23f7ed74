/*
 * Plain data holders for tickets, contacts and assignees on the data side. Status and contact type
 * are kept as strings here, where the domain models use enums.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class TicketEntity(
    val id: String,
    val section: String? = null,
    val row: String? = null,
    val seat: String? = null,
    val status: String,
    val transferStatus: String? = null,
    val isScanned: Boolean = false,
)

data class ContactEntity(val firstName: String, val lastName: String, val info: String, val type: String)

data class AssigneeEntity(
    val contact: ContactEntity,
    val selectedTicket: TicketEntity,
    val dependantTickets: List<TicketEntity>? = null,
    val status: String,
)
