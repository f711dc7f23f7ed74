/*
 * Accepting invites: the accept call itself, marking an invite as being accepted in the shared
 * invites cache, and the stream of accept progress of all invites.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlinx.coroutines.flow.Flow

interface AcceptTicketRepository {
    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): AcceptInviteResponse
    fun setBeingAccepted(inviteId: String, beingAccepted: Boolean)
    fun acceptProgress(): Flow<AcceptTicketHelperModel>
}
