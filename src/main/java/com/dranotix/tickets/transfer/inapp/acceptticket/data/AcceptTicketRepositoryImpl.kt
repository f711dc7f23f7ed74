/*
 * Accepts invites through the accept call and keeps the shared invites cache told which invites
 * are being accepted; accept progress comes from AcceptTicketHelper's app-wide stream.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.data

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApi
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlinx.coroutines.flow.Flow

/**
 * Each member only hands on to the api, the cache or AcceptTicketHelper and keeps no state of its
 * own; since every InvitesCacheImpl works on the process-wide InvitesLocalStorage, a mark set here
 * is seen through any other cache of that type.
 */
class AcceptTicketRepositoryImpl(
    private val api: AcceptTicketApi,
    private val cache: InvitesCache
) : AcceptTicketRepository {

    /**
     * Failures of the call are not caught here but reach the caller; AcceptTicket.accept catches
     * them and marks the invite failed.
     */
    override suspend fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): AcceptInviteResponse = api.acceptTicket(inviteId, eventId, orderId, source)

    /**
     * The flag goes on every cached entry with this id; an id not in the cache changes nothing,
     * and saveInvites keeps the flag when the list is replaced.
     */
    override fun setBeingAccepted(inviteId: String, beingAccepted: Boolean) =
        cache.setBeingAccepted(inviteId, beingAccepted)

    /**
     * The helper's shared stream is returned as it is, so collectors get records of every invite,
     * not just one.
     */
    override fun acceptProgress(): Flow<AcceptTicketHelperModel> = AcceptTicketHelper.inviteBeingAccepted
}
