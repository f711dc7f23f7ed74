/*
 * Broadcasts the accept progress of each invite as one app-wide hot stream. Callers emit LOADING,
 * LOADING_COMPLETE, FAILED or DONE records keyed by invite id, and collectors of the read-only
 * view react to them.
 */
package com.dranotix.tickets.transfer.inapp.common

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// In charge of sending events on the accept state of tickets.
// Whenever we accept a ticket, we send an event through [_inviteBeingAccepted], and
// listeners of [inviteBeingAccepted] can use these events to know when to change UI states.
// (LOADING, LOADING_COMPLETE, FAILED, DONE)
@StabilityInferred(parameters = 0)
object AcceptTicketHelper {
    /**
     * A replay of five means a new collector at once receives up to the five most recent records,
     * which may belong to other invites. Emit does not wait when no collector exists, and it can
     * suspend while a slow collector lags behind the five-slot buffer.
     */
    private val _inviteBeingAccepted = MutableSharedFlow<AcceptTicketHelperModel>(
        replay = 5
    )

    val inviteBeingAccepted: SharedFlow<AcceptTicketHelperModel> = _inviteBeingAccepted.asSharedFlow()

    suspend fun setInviteBeingAccepted(inviteId: String) {
        val model = AcceptTicketHelperModel(inviteId, AcceptTicketHelperModel.LoadingType.LOADING)
        _inviteBeingAccepted.emit(model)
    }

    suspend fun setInviteLoadingComplete(inviteId: String) {
        val model = AcceptTicketHelperModel(inviteId, AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE)
        _inviteBeingAccepted.emit(model)
    }

    /**
     * Emits LOADING_COMPLETE before FAILED, so a listener can end its loading state before it
     * shows the failure; each failure takes two replay slots.
     */
    suspend fun setInviteFailed(inviteId: String) {
        var model = AcceptTicketHelperModel(inviteId, AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE)
        _inviteBeingAccepted.emit(model)
        model = AcceptTicketHelperModel(inviteId, AcceptTicketHelperModel.LoadingType.FAILED)
        _inviteBeingAccepted.emit(model)
    }

    suspend fun setInviteAcceptingDone(inviteId: String) {
        val model = AcceptTicketHelperModel(inviteId, AcceptTicketHelperModel.LoadingType.DONE)
        _inviteBeingAccepted.emit(model)
    }
}
