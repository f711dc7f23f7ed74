/*
 * Bus between the invites list (in-app transfer invites shown on the events list) and the events
 * view model: the screen dispatches InvitesEvents, the view model answers with InvitesState.
 */
package com.dranotix.tickets.event_tickets.modules

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.SharedFlow

interface InvitesBusManager {
    val events: SharedFlow<InvitesEvents>
    fun getStates(): SharedFlow<InvitesState>
    suspend fun setState(state: InvitesState)
    suspend fun dispatchEvent(event: InvitesEvents)
}
