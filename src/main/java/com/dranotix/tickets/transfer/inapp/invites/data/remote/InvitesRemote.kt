/*
 * Remote source of the member's invites (InvitesApi implements it).
 */
package com.dranotix.tickets.transfer.inapp.invites.data.remote

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

interface InvitesRemote {
    suspend fun fetchInvites(): List<InvitesDataModel>
}
