/*
 * Follows the accept progress of all invites: LOADING, LOADING_COMPLETE, FAILED and DONE records of
 * AcceptTicketHelper become Loading, LoadingComplete, Failed and Success. A finished or failed
 * accept clears the invite's accepting mark in the cache.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel.LoadingType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SubscribeAcceptTicket(private val repository: AcceptTicketRepository) {
    operator fun invoke(): Flow<SubscribeAcceptTicketResult> =
        repository.acceptProgress().map {
            when (it.loadingType) {
                LoadingType.LOADING -> SubscribeAcceptTicketResult.Loading(it.inviteId)
                LoadingType.LOADING_COMPLETE -> SubscribeAcceptTicketResult.LoadingComplete(it.inviteId)
                LoadingType.FAILED -> {
                    repository.setBeingAccepted(it.inviteId, false)
                    SubscribeAcceptTicketResult.Failed(it.inviteId, ERROR_MESSAGE)
                }
                LoadingType.DONE -> {
                    repository.setBeingAccepted(it.inviteId, false)
                    SubscribeAcceptTicketResult.Success(it.inviteId)
                }
            }
        }

    companion object {
        const val ERROR_MESSAGE = "The tickets could not be accepted."
    }
}
