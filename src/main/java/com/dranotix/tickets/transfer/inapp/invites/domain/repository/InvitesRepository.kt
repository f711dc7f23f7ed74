/*
 * The member's pending invites: loaded from the server (or the cache when it is fresh), removed
 * once accepted or dismissed, and whether any of them is being accepted.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.repository

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

interface InvitesRepository {
    suspend fun getInvites(forceRefresh: Boolean): List<InvitesDataModel>
    suspend fun removeInvite(inviteId: String)
    suspend fun areInvitesBeingAccepted(): Boolean
}
