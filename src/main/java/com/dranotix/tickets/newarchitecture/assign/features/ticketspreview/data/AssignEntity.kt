/*
 * A ticket's assign as the ticket screens use it: whether the signed-in member holds it (a SELF
 * assign, or the recipient's email or phone is the member's) and the recipient's name.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

data class AssignEntity(
    val ticketId: String,
    val eventId: String,
    val assignId: String?,
    val status: String?,
    val isSelf: Boolean,
    val isForCurrentUser: Boolean,
    val recipientName: String,
)

fun mapToData(assign: AssignSecureTicket, ticketId: String, eventId: String, currentUser: CurrentUser?): AssignEntity {
    val isSelf = assign.assignType.equals("SELF", ignoreCase = true)
    val isForCurrentUser = isSelf ||
        isEqualsTo(assign.recipient?.email, currentUser?.email) ||
        isEqualsTo(assign.recipient?.phone, currentUser?.phone)
    return AssignEntity(
        ticketId = ticketId,
        eventId = eventId,
        assignId = assign.assignId,
        status = assign.status,
        isSelf = isSelf,
        isForCurrentUser = isForCurrentUser,
        recipientName = listOfNotNull(assign.recipient?.firstName, assign.recipient?.lastName)
            .filter { it.isNotBlank() }.joinToString(" "),
    )
}
