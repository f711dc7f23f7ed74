/*
 * Fetches the tickets of a host event (and of any source without its own fetcher). The secure
 * tickets come from the repository for the signed-in member; a rotating-entry ticket first syncs
 * the secure-entry clock; voided orders are put first as their own card; the tickets get the
 * event's details and their orders' encoded ids, and are kept on the device. When the fetch fails
 * the tickets last kept for the event are shown instead, if any. The response also names the
 * tickets that can still be posted for resale or transferred. Without a context (Microflex) no
 * package name goes with the request; the device key of the last safetix binding goes with it.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.coroutineScope

class HostTicketsFetcher(
    private val context: Context?,
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val localRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val timeSupplier: SecureEntryClock,
    private val eventDescription: String,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager: UserInfoManager
) : TicketsFetcher {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> = coroutineScope {
        val fileName = PresenceSdkFileUtils.buildTicketsFilename(eventInfo.mEventId, "", userInfoManager.memberId)
        val result = ticketsFetcherRepository.fetchTickets(
            eventInfo = eventInfo,
            globalId = userInfoManager.globalUserId,
            isNfcSupported = isNfcSupported,
            deviceKeyId = deviceKey?.first,
            deviceKeySignature = deviceKey?.second,
            packageName = context?.packageName,
            coroutineScope = this
        )
        when (result) {
            is Either.Error -> localRepository.getTickets(fileName)?.takeIf { it.isNotEmpty() }?.let {
                Either.Data(response(eventInfo, it))
            } ?: result
            is Either.Data -> {
                val body = result.d ?: TmxEventTicketsResponseBody()
                if (body.hasRotatingEntryTicket()) {
                    timeSupplier.syncTime()
                }
                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(body)
                val tickets = eventTicketMapper.map(eventInfo, body.tickets.orEmpty(), eventDescription)
                encodedOrderSetter.setEncodedOrderId(tickets)
                localRepository.storeTickets(tickets, fileName)
                Either.Data(response(eventInfo, tickets))
            }
        }
    }

    private fun response(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>
    ): TicketsFetcher.Response {
        val available = availablePostingTransferMapper.map(tickets)
        return TicketsFetcher.Response(
            eventInfo = eventInfo,
            ticketInfoList = tickets,
            resellableTickets = available.postingTickets,
            transferableTickets = available.transferTickets
        )
    }

    companion object {
        /**
         * Id and signature (base64url) of the device key the last safetix binding of a ticket
         * gave (TmxSingleTicketView.startBindingProcess).
         */
        @Volatile
        var deviceKey: Pair<String, String>? = null
    }
}
