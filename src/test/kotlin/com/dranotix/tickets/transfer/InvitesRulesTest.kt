/*
 * Checks how invites are mapped from the server's JSON, how a sender is named, and how GetInvites,
 * AreInvitesBeingAccepted and RemoveInvite behave over an InvitesRepositoryImpl that pairs a
 * counting fake remote with InvitesCacheImpl. The shared InvitesLocalStorage object is reset
 * before every test, so invites cached by one test, and their cache time, cannot let another
 * test's first load skip the remote.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesLocalStorage
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.remote.mapper.mapToData
import com.dranotix.tickets.transfer.inapp.invites.remote.model.invitesResponseFromJson
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.buildSenderInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Which invites the member is offered, and how the invites cache answers when the server does not. */
class InvitesRulesTest {

    /**
     * Two invites: a PENDING one from HOST with two events and an order id, and an ACCEPTED one
     * with null names, a null order id and date fields that hold no dates. Only the first is
     * expected to come out of mapToData.
     */
    private val json = """
        {"invites": [
          {"id": "inv-1", "creationDatetime": "2026-12-01T10:00:00Z", "expirationDatetime": "2026-12-31T10:00:00Z",
           "note": "Enjoy!", "status": "PENDING", "source": "HOST", "orderId": "ord-9",
           "sender": {"email": "ann@example.org", "firstName": "Ann", "lastName": "Lee", "memberType": "MEMBER"},
           "events": [{"id": "ev-1", "hostEventId": "h-1"}, {"id": "ev-2", "hostEventId": "h-2"}]},
          {"id": "inv-2", "creationDatetime": "x", "expirationDatetime": "y", "note": "", "status": "ACCEPTED",
           "source": "ARCHTICS", "orderId": null,
           "sender": {"email": "bo@example.org", "firstName": null, "lastName": null, "memberType": "MEMBER"},
           "events": [{"id": "ev-3", "hostEventId": "h-3"}]}
        ]}
    """.trimIndent()

    /**
     * answer is a var so a test can make later fetches throw, and calls counts fetches so a test
     * can tell a cache answer from a remote one.
     */
    private class Remote(var answer: () -> List<InvitesDataModel>) : InvitesRemote {
        var calls = 0
        override suspend fun fetchInvites(): List<InvitesDataModel> { calls++; return answer() }
    }

    @Before
    fun clearCache() {
        InvitesLocalStorage.invitesList.clear()
        InvitesLocalStorage.lastCacheTime = 0L
    }

    @Test
    fun onlyPendingInvitesAreOfferedForTheirFirstEvent() {
        val invites = invitesResponseFromJson(json).mapToData()
        assertEquals(listOf("inv-1"), invites.map { it.inviteId })
        val invite = invites.single()
        // The invite takes the first of its two events, so ev-1 and not ev-2.
        assertEquals("ev-1", invite.eventId)
        assertEquals("ord-9", invite.orderId)
        assertEquals(EventSource.HOST, invite.source)
        assertEquals("Enjoy!", invite.note)
    }

    @Test
    fun senderIsNamedByNameElseByEmail() {
        // Padded names are trimmed and joined by one space, a missing last name leaves the first
        // name alone, and with no usable name the email is used.
        assertEquals("Ann Lee", buildSenderInfo(" Ann ", "Lee", "ann@example.org"))
        assertEquals("Ann", buildSenderInfo("Ann", null, "ann@example.org"))
        assertEquals("bo@example.org", buildSenderInfo(null, " ", "bo@example.org"))
    }

    @Test
    fun freshCacheAnswersUnlessRefreshIsForcedAndAFailedLoadFallsBackToIt() = runBlocking {
        val first = invitesResponseFromJson(json).mapToData()
        val remote = Remote { first }
        val repository = InvitesRepositoryImpl(remote, InvitesCacheImpl())
        val getInvites = GetInvites(repository)

        // Trace: the first load goes to the remote (calls 1), the second is answered from the
        // fresh cache (still 1), and the load with its first flag true goes to the remote again
        // (calls 2) even though the cache is fresh.
        assertEquals(listOf("inv-1"), getInvites(InvitesEvents.LoadInvites(false, false)).map { it.inviteId })
        assertEquals(1, remote.calls)
        getInvites(InvitesEvents.LoadInvites(false, false))
        assertEquals("a fresh cache answers without the server", 1, remote.calls)

        // From here every fetch throws, so the forced load below can only return what the cache
        // already holds.
        remote.answer = { throw RuntimeException("offline") }
        val offline = getInvites(InvitesEvents.LoadInvites(true, false))
        assertEquals(2, remote.calls)
        assertEquals("the cached invites stay when the server fails", listOf("inv-1"), offline.map { it.inviteId })
    }

    @Test
    fun anInviteBeingAcceptedStaysMarkedAcrossReloadsUntilRemoved() = runBlocking {
        val cache = InvitesCacheImpl()
        val invites = invitesResponseFromJson(json).mapToData()
        val repository = InvitesRepositoryImpl(Remote { invites }, cache)
        GetInvites(repository)(InvitesEvents.LoadInvites(true, false))
        assertFalse(AreInvitesBeingAccepted(repository)())

        // The mark is set on the cache directly, and the forced reload that follows must keep it
        // on the reloaded invite.
        cache.setBeingAccepted("inv-1", true)
        GetInvites(repository)(InvitesEvents.LoadInvites(true, false))
        assertTrue(AreInvitesBeingAccepted(repository)())

        // Removing the invite clears both the mark and the cached list.
        RemoveInvite(repository)("inv-1")
        assertFalse(AreInvitesBeingAccepted(repository)())
        assertTrue(cache.getInvites().isEmpty())
    }
}
