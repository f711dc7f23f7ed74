/*
 * Fetches the tickets of a Microflex event the way the host fetcher does (clock sync for rotating
 * entry, voided orders, event details, encoded order ids, the device copy as fallback, the
 * resale and transfer lists), through the Microflex repository.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.coroutineScope

class MicroflexTicketFetcher(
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
        when (val result = ticketsFetcherRepository.fetchTickets(
            eventInfo = eventInfo,
            globalId = userInfoManager.globalUserId,
            isNfcSupported = isNfcSupported,
            coroutineScope = this
        )) {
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
            resealableTickets = available.postingTickets,
            transferableTickets = available.transferTickets
        )
    }
}
