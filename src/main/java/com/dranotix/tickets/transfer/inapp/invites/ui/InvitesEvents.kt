/*
 * What the events screen asks of the invites side (dispatched through InvitesBusManager, handled
 * by EventsViewModel): reload the events, load the invites, show an invite's details, accept an
 * invite, or drop one.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import com.dranotix.tickets.eventlist.EventSource

sealed class InvitesEvents {
    object LoadEvents : InvitesEvents()

    data class LoadInvites(
        val forceRefresh: Boolean,
        val isEventsEmpty: Boolean
    ) : InvitesEvents()

    data class ViewInviteDetails(
        val firstName: String?,
        val lastName: String?,
        val senderEmail: String?,
        val message: String?,
        val eventId: String,
        val inviteId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()

    data class AcceptInvite(
        val senderInviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()

    data class DismissInvite(val id: String) : InvitesEvents()
}
