/*
 * Turns domain tickets and contacts into the service's request of ids and strings, and maps the
 * created assign's response to an AssignOperation. Deleting needs an assign id.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class AssignSenderNetworkImpl(private val service: AssignSenderService) {

    /**
     * assignId may be null. contactType is the enum name, MAIL or PHONE, and owner tickets are
     * sent as ids only.
     */
    suspend fun assign(
        eventId: String,
        assignId: String?,
        contact: Contact,
        ticket: Ticket,
        dependantTickets: List<Ticket>,
        ownerTickets: List<Ticket>
    ): AssignOperation = service.createAssign(
        AssignSenderService.AssignRequest(
            eventId, assignId, ticket.id, dependantTickets.map { it.id },
            contact.firstName, contact.lastName, contact.info, contact.type.name, ownerTickets.map { it.id }
        )
    ).let { AssignOperation(it.id, it.url) }

    suspend fun deleteAssignee(assignId: String, ticket: Ticket) {
        // The response the service returns is dropped.
        service.deleteAssignee(assignId, ticket.id)
    }
}
