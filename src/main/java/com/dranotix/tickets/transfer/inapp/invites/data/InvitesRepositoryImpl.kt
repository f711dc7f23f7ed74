/*
 * Invites from InvitesApi, kept in the shared invites cache. A load asks the server unless the
 * cache was filled less than CACHE_TIME ago and no refresh is forced; when the server call fails
 * the cached invites are returned.
 */
package com.dranotix.tickets.transfer.inapp.invites.data

import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesLocalStorage
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import kotlinx.coroutines.CancellationException

class InvitesRepositoryImpl(
    private val remote: InvitesRemote,
    private val cache: InvitesCache
) : InvitesRepository {

    override suspend fun getInvites(forceRefresh: Boolean): List<InvitesDataModel> {
        val fresh = System.currentTimeMillis() - InvitesLocalStorage.lastCacheTime < CACHE_TIME
        if (!forceRefresh && fresh) return cache.getInvites()
        return try {
            remote.fetchInvites().also { cache.saveInvites(it) }
        } catch (e: CancellationException) {
            if (e.cause == null) throw e
            cache.getInvites()
        } catch (e: Exception) {
            cache.getInvites()
        }
    }

    override suspend fun removeInvite(inviteId: String) = cache.removeInvite(inviteId)

    override suspend fun areInvitesBeingAccepted(): Boolean = cache.areInvitesBeingAccepted()

    companion object {
        const val CACHE_TIME = 60_000L
    }
}
