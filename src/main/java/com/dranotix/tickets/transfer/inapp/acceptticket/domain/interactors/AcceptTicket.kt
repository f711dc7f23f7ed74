/*
 * Accepts an invite. The invite is marked as being accepted (cache and AcceptTicketHelper), then
 * the accept call runs. An answer with a polling key goes to the accept polling view model as
 * ACCEPTED, whose observers poll until COMPLETED or FAILED; an answer without one means the accept
 * is done at once. A failed call marks the invite as failed.
 * The events screen calls it with an AcceptInvite event; the invite details screen calls it with
 * the ids and follows the returned flow.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AcceptTicket internal constructor(
    private val repository: AcceptTicketRepository,
    private val pollingViewModel: AcceptTransferPollingViewModel
) {

    suspend operator fun invoke(invite: InvitesEvents.AcceptInvite) {
        accept(invite.senderInviteId, invite.eventId, invite.orderId, invite.source)
    }

    operator fun invoke(inviteId: String, eventId: String, orderId: String?, source: EventSource): Flow<AcceptTicketResult> =
        flow {
            emit(AcceptTicketResult.Loading)
            val error = accept(inviteId, eventId, orderId, source)
            emit(if (error == null) AcceptTicketResult.Success else AcceptTicketResult.Error(error))
        }

    /** Returns null when the accept was taken (done or being polled), else the error message. */
    private suspend fun accept(inviteId: String, eventId: String, orderId: String?, source: EventSource): String? {
        repository.setBeingAccepted(inviteId, true)
        AcceptTicketHelper.setInviteBeingAccepted(inviteId)
        return try {
            val response = repository.acceptTicket(inviteId, eventId, orderId, source)
            val pollingKey = response.pollingKey
            if (pollingKey != null) {
                pollingViewModel.setResponse(
                    TransferPollingResponse.Accept(
                        PollingTransferStatus.ACCEPTED, pollingKey, source, null, null,
                        response.pollingRate ?: DEFAULT_POLLING_RATE, inviteId
                    )
                )
            } else {
                AcceptTicketHelper.setInviteLoadingComplete(inviteId)
                AcceptTicketHelper.setInviteAcceptingDone(inviteId)
            }
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AcceptTicketHelper.setInviteFailed(inviteId)
            e.message ?: SubscribeAcceptTicket.ERROR_MESSAGE
        }
    }

    companion object {
        const val DEFAULT_POLLING_RATE = 5000L
    }
}
