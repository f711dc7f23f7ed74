/*
 * Tells whether an accept of any cached invite is still running.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

class AreInvitesBeingAccepted(private val repository: InvitesRepository) {
    suspend operator fun invoke(): Boolean = repository.areInvitesBeingAccepted()
}
