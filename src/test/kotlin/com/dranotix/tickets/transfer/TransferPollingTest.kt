/*
 * Tests transfer polling and invite acceptance against two in-process fakes: an API that answers
 * each poll with the next queued status, and an accept repository whose answer is a lambda and
 * which records being-accepted marks. Repository tests collect the poll flow directly under
 * runBlocking. View-model tests call startPolling and then run Robolectric's main looper until
 * response holds a value. AcceptTicket gets both the repository and a polling view model, so the
 * tests check both the results it emits and what it hands to polling. SubscribeAcceptTicket reads
 * progress from AcceptTicketHelper's shared flow.
 */
package com.dranotix.tickets.transfer

import android.os.Looper
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicketResult
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Outcomes of polling a transfer and of accepting an invite. */
@RunWith(RobolectricTestRunner::class)
class TransferPollingTest {

    /** Answers each poll with the next status of the script. */
    private class ScriptedApi(vararg statuses: PollingTransferStatus?) : TransferPollingApi {
        /**
         * Each poll of any kind takes one status from the front of the deque. A null entry makes
         * that poll throw "server error", and polling past the end throws from removeFirst, so a
         * script lists exactly the answers a test allows.
         */
        private val script = ArrayDeque(statuses.toList())
        /**
         * The count goes up before the status is removed, so a poll that throws is counted too.
         */
        var polls = 0
        private fun next(): PollingTransferStatus { polls++; return script.removeFirst() ?: throw RuntimeException("server error") }
        override suspend fun pollCreateTransfer(pollingKey: String, source: EventSource?) =
            TransferPollingResponse.Create(pollingKey, "ref", next(), UnprocessedOrder("e", "o", emptyList()))
        override suspend fun pollCancelTransfer(pollingKey: String, source: EventSource?) =
            TransferPollingResponse.Cancel("", pollingKey, "ref", next(), UnprocessedOrder("e", "o", emptyList()))
        /**
         * Only the status changes between calls; the accept response always carries rate 5000 and
         * the invite id it was asked for.
         */
        override suspend fun pollAcceptTransfer(pollingKey: String, inviteId: String, source: EventSource) =
            TransferPollingResponse.Accept(next(), pollingKey, source, null, null, 5000L, inviteId)
    }

    /**
     * acceptTicket returns or throws whatever answer does, and each setBeingAccepted call is
     * appended to marks in call order.
     */
    private class Accepting(val answer: () -> AcceptInviteResponse) : AcceptTicketRepository {
        val marks = mutableListOf<Pair<String, Boolean>>()
        override suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource) = answer()
        override fun setBeingAccepted(inviteId: String, beingAccepted: Boolean) { marks += inviteId to beingAccepted }
        /**
         * Progress comes from AcceptTicketHelper's flow, which every Accepting instance in the
         * process shares.
         */
        override fun acceptProgress(): Flow<AcceptTicketHelperModel> = AcceptTicketHelper.inviteBeingAccepted
    }

    /**
     * Advances the main looper in 10 ms steps, at most 200 times (2 s in all), and stops early
     * once done holds. It never fails by itself; the assertions that follow do.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun pollingGoesOnWhileAcceptedAndStopsAtTheFirstOutcome() = runBlocking {
        // FAILED comes after COMPLETED so that any poll past the first non-ACCEPTED status would
        // show up both in answers and in the count.
        val api = ScriptedApi(PollingTransferStatus.ACCEPTED, PollingTransferStatus.ACCEPTED, PollingTransferStatus.COMPLETED, PollingTransferStatus.FAILED)
        val answers = TransferPollingRepository(api).poll(1L) { api.pollCreateTransfer("k", EventSource.HOST) }.toList()
        assertEquals(listOf(PollingTransferStatus.ACCEPTED, PollingTransferStatus.ACCEPTED, PollingTransferStatus.COMPLETED), answers.map { it.status })
        // Three polls: the two ACCEPTED answers keep polling going, COMPLETED ends it, and FAILED
        // is never read.
        assertEquals(3, api.polls)
    }

    @Test
    fun acceptPollingReportsCompletedOrFailedAndAFailedCallAsFailed() {
        val completed = AcceptTransferPollingViewModel(TransferPollingRepository(ScriptedApi(PollingTransferStatus.ACCEPTED, PollingTransferStatus.COMPLETED)))
        completed.startPolling("key", 1L, "inv-c", EventSource.HOST)
        idleUntil { completed.response.value != null }
        assertEquals(PollingTransferStatus.COMPLETED, completed.response.value?.acceptTransferStatus)
        assertEquals("inv-c", completed.response.value?.inviteId)

        // The single null entry makes the first poll throw, which must be reported as FAILED with
        // the invite id still attached.
        val broken = AcceptTransferPollingViewModel(TransferPollingRepository(ScriptedApi(null)))
        broken.startPolling("key", 1L, "inv-b", EventSource.HOST)
        idleUntil { broken.response.value != null }
        assertEquals(PollingTransferStatus.FAILED, broken.response.value?.acceptTransferStatus)
        assertEquals("inv-b", broken.response.value?.inviteId)
    }

    @Test
    fun acceptingASecondInviteWhileTheFirstIsPolledReportsNoFailureForTheFirst() {
        val polling = AcceptTransferPollingViewModel(TransferPollingRepository(ScriptedApi(PollingTransferStatus.COMPLETED)))
        polling.startPolling("key-1", 60_000L, "inv-1", EventSource.HOST)
        polling.startPolling("key-2", 60_000L, "inv-2", EventSource.HOST)
        // Idling 100 ms gives the replaced first job time to post an outcome, had its replacement
        // caused one.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        // the first invite's polling is only replaced: no FAILED outcome is posted for it
        assertNull(polling.response.value)
    }

    @Test
    fun anAcceptWithAPollingKeyHandsItToPollingAsAccepted() {
        // The API script is empty, so the ACCEPTED response checked below comes from the accept
        // answer handed over, not from a poll.
        val polling = AcceptTransferPollingViewModel(TransferPollingRepository(ScriptedApi()))
        val repository = Accepting { AcceptInviteResponse("poll-1", 3000L) }
        val results = runBlocking { AcceptTicket(repository, polling)("inv-p", "ev-1", "ord-1", EventSource.HOST).toList() }
        assertEquals(listOf(AcceptTicketResult.Loading, AcceptTicketResult.Success), results)
        idleUntil { polling.response.value != null }
        val handed = polling.response.value!!
        assertEquals(PollingTransferStatus.ACCEPTED, handed.acceptTransferStatus)
        assertEquals("poll-1", handed.pollingKey)
        assertEquals(3000L, handed.pollingRate)
        assertEquals("inv-p", handed.inviteId)
        // There is a single mark: when a polling key is returned, the invite is marked as being
        // accepted and is not cleared here.
        assertEquals(listOf("inv-p" to true), repository.marks)
    }

    @Test
    fun anAcceptWithoutPollingIsDoneAtOnceAndAFailedOneIsReportedFailed() = runBlocking {
        val polling = AcceptTransferPollingViewModel(TransferPollingRepository(ScriptedApi()))
        // With no polling key and no rate, the accept finishes at once. Progress runs Loading,
        // LoadingComplete, Success, and the mark is set and then cleared.
        val done = Accepting { AcceptInviteResponse(null, null) }
        AcceptTicket(done, polling)("inv-d", "ev-1", null, EventSource.ARCHTICS).toList()
        // The progress flow is shared by all invites, so the steps are filtered to this invite,
        // and take(3) ends the collection after its three steps.
        val doneSteps = SubscribeAcceptTicket(done)().filter { stepOf(it) == "inv-d" }.take(3).toList()
        assertEquals(
            listOf(
                SubscribeAcceptTicketResult.Loading("inv-d"),
                SubscribeAcceptTicketResult.LoadingComplete("inv-d"),
                SubscribeAcceptTicketResult.Success("inv-d")
            ),
            doneSteps
        )
        assertEquals(listOf("inv-d" to true, "inv-d" to false), done.marks)
        assertNull(polling.response.value)

        val failing = Accepting { throw RuntimeException("refused") }
        val results = AcceptTicket(failing, polling)("inv-f", "ev-1", null, EventSource.HOST).toList()
        // AcceptTicket passes the exception's message through, while SubscribeAcceptTicket reports
        // its own fixed ERROR_MESSAGE instead.
        assertEquals(listOf(AcceptTicketResult.Loading, AcceptTicketResult.Error("refused")), results)
        val failed = SubscribeAcceptTicket(failing)().first { it is SubscribeAcceptTicketResult.Failed && it.inviteId == "inv-f" }
        assertEquals(SubscribeAcceptTicketResult.Failed("inv-f", SubscribeAcceptTicket.ERROR_MESSAGE), failed)
    }

    /**
     * Reads the invite id from each result kind so that the shared progress flow can be filtered
     * per invite.
     */
    private fun stepOf(result: SubscribeAcceptTicketResult) = when (result) {
        is SubscribeAcceptTicketResult.Loading -> result.inviteId
        is SubscribeAcceptTicketResult.LoadingComplete -> result.inviteId
        is SubscribeAcceptTicketResult.Success -> result.inviteId
        is SubscribeAcceptTicketResult.Failed -> result.inviteId
    }
}
