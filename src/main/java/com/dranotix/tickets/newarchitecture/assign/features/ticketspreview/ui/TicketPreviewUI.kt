/* What the barcode page shows for an assigned ticket: whose ticket it is (title) and the seat line. */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity

data class TicketPreviewUI(
    val orderId: String?,
    val title: String,
    val subtitle: String?,
    val ticketId: String?,
    val eventId: String?,
    val assignStatus: String?,
    val assignId: String?,
)

/** The title is the member's own name when the ticket is theirs, else the recipient's. */
fun mapToUI(entity: AssignEntity, orderId: String?, currentUser: CurrentUser?, subtitle: String?): TicketPreviewUI {
    val ownName = listOfNotNull(currentUser?.firstName, currentUser?.lastName).filter { it.isNotBlank() }.joinToString(" ")
    return TicketPreviewUI(
        orderId = orderId,
        title = if (entity.isForCurrentUser) ownName else entity.recipientName,
        subtitle = subtitle,
        ticketId = entity.ticketId,
        eventId = entity.eventId,
        assignStatus = entity.status,
        assignId = entity.assignId,
    )
}
