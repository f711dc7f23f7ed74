/*
 * Loads the member's invites as list rows. The events-empty flag of the load event is kept on the
 * rows' caller side; the refresh flag forces a server call.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

class GetInvites(private val repository: InvitesRepository) {
    suspend operator fun invoke(event: InvitesEvents.LoadInvites): List<InviteItem> =
        repository.getInvites(event.forceRefresh).map { InviteItem.fromData(it) }
}
