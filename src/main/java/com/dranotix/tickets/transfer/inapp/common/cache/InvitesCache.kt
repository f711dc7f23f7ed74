/*
 * The invites cache shared by the invites and the accept-ticket repositories (EventsFragment builds
 * one InvitesCacheImpl for both). It keeps its entries in the process-wide InvitesLocalStorage.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.common.cache.model.InviteEntity
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

interface InvitesCache {
    fun getInvites(): List<InvitesDataModel>
    fun saveInvites(invites: List<InvitesDataModel>)
    fun removeInvite(inviteId: String)
    fun setBeingAccepted(inviteId: String, beingAccepted: Boolean)
    fun areInvitesBeingAccepted(): Boolean
}

class InvitesCacheImpl : InvitesCache {
    private val storage = InvitesLocalStorage

    override fun getInvites(): List<InvitesDataModel> = synchronized(storage) {
        storage.invitesList.map { it.invite }
    }

    // A new list keeps the accepting flag of invites that were already cached.
    override fun saveInvites(invites: List<InvitesDataModel>) = synchronized(storage) {
        val accepting = storage.invitesList.filter { it.beingAccepted }.map { it.invite.inviteId }.toSet()
        storage.invitesList.clear()
        invites.forEach { storage.invitesList.add(InviteEntity(it, it.inviteId in accepting)) }
        storage.lastCacheTime = System.currentTimeMillis()
    }

    override fun removeInvite(inviteId: String) = synchronized(storage) {
        storage.invitesList.removeAll { it.invite.inviteId == inviteId }
        Unit
    }

    override fun setBeingAccepted(inviteId: String, beingAccepted: Boolean) = synchronized(storage) {
        storage.invitesList.filter { it.invite.inviteId == inviteId }.forEach { it.beingAccepted = beingAccepted }
    }

    override fun areInvitesBeingAccepted(): Boolean = synchronized(storage) {
        storage.invitesList.any { it.beingAccepted }
    }
}
