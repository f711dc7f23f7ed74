/*
 * Fetches the pending assigns from the service and maps each response into the domain model.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsService

class GetPendingAssigns(private val service: PendingAssignsService) {
    suspend operator fun invoke(): List<PendingAssign> = service.getPendingAssigns().map {
        // Missing text fields become empty strings, and a missing ticket count is treated as one
        // ticket.
        PendingAssign(it.id, it.eventId, it.eventName ?: "", it.source ?: "", it.senderName ?: "", it.ticketsCount ?: 1)
    }
}
