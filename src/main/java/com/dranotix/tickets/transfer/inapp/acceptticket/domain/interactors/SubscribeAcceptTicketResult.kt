/*
 * Accept progress of any invite as the events screen follows it (from AcceptTicketHelper's stream).
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

sealed class SubscribeAcceptTicketResult {
    data class Loading(val inviteId: String) : SubscribeAcceptTicketResult()
    data class LoadingComplete(val inviteId: String) : SubscribeAcceptTicketResult()
    data class Success(val inviteId: String) : SubscribeAcceptTicketResult()
    data class Failed(val inviteId: String, val errorMsg: String?) : SubscribeAcceptTicketResult()
}
