/*
 * Drops an invite from the cached invites (after it was accepted or dismissed).
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

class RemoveInvite(private val repository: InvitesRepository) {
    suspend operator fun invoke(inviteId: String) = repository.removeInvite(inviteId)
}
