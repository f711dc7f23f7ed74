/*
 * Shared-flow implementation of InvitesBusManager: a new collector of the states first gets the
 * latest one; events are not replayed, so each is handled once.
 */
package com.dranotix.tickets.event_tickets.modules

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InvitesBusManagerImpl : InvitesBusManager {

    private val _states = MutableSharedFlow<InvitesState>(replay = 1)
    private val _events = MutableSharedFlow<InvitesEvents>(extraBufferCapacity = 16)

    override val events: SharedFlow<InvitesEvents> = _events.asSharedFlow()

    override fun getStates(): SharedFlow<InvitesState> = _states.asSharedFlow()

    override suspend fun setState(state: InvitesState) {
        _states.emit(state)
    }

    override suspend fun dispatchEvent(event: InvitesEvents) {
        _events.emit(event)
    }
}
