/*
 * One change of the invites part of the events screen, sent by EventsViewModel through
 * InvitesBusManager; each state carries only the fields that changed (all others stay null/false).
 */
package com.dranotix.tickets.transfer.inapp.invites.presentation

import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

data class InvitesState(
    val invites: List<InviteItem>? = null,
    val isEventsEmpty: Boolean = false,
    val loadingInvites: Boolean = false,
    val invitesButtonVisible: Boolean = false,
    val removeInviteId: String? = null,
    val acceptedInvite: String? = null,
    val loadingType: LoadingType? = null,
    val errorInviteType: ErrorInviteType? = null,
    val inviteDetails: Any? = null,
    val selectedInvite: InvitesEvents.ViewInviteDetails? = null
) {
    sealed class LoadingType {
        data class AcceptInvite(val inviteId: String) : LoadingType()
        data class LoadingCompleted(val inviteId: String) : LoadingType()
    }

    sealed class ErrorInviteType {
        data class Failed(val message: String?) : ErrorInviteType()
    }
}
