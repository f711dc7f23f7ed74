/*
 * Fetches the tickets of an Archtics event. Archtics keeps transfers and resale postings apart
 * from the tickets, so besides the secure tickets it asks, at the same time, for the event's
 * transfers and postings, hands a ticket that carries a posting id that posting's details, and
 * shows each one the tickets do not already carry (by transfer id,
 * posting id or ticket id) as its own card after the tickets (a failed side call only leaves its
 * cards out). The secure-entry clock is synced for rotating entry, voided orders
 * become a card, the tickets get the event's details and are kept on the device, which is the
 * fallback when the tickets call fails. Resale and transfer lists are offered only as far as the
 * member's Archtics account may resell and transfer.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.AssignService
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ArchticsTicketsFetcher(
    private val context: Context,
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val postingsRepository: TicketPostingsRepository,
    private val transferRepository: TicketTransferRepository<String>,
    private val localRepository: TicketsLocalRepository,
    private val ticketTransferMapper: TicketTransferMapper,
    private val ticketPostingMapper: TicketPostingMapper,
    private val eventTicketMapper: EventTicketMapper,
    private val ticketVoidMapper: VoidTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val timeSupplier: SecureEntryClock,
    private val archticsMemberInfo: UserInfoManager.MemberInfo?,
    private val eventDescription: String,
    private val configManager: ConfigManager,
    private val userInfoManager: UserInfoManager,
    private val assignService: AssignService
) : TicketsFetcher {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> = coroutineScope {
        val eventId = eventInfo.mEventId ?: ""
        val fileName = PresenceSdkFileUtils.buildTicketsFilename(
            eventId, "", archticsMemberInfo?.localId ?: userInfoManager.memberId
        )
        val transfers = async { transferRepository.fetchTransferTickets(eventId) }
        val postings = async { postingsRepository.fetchPostingTickets(eventId) }
        val result = ticketsFetcherRepository.fetchTickets(
            eventInfo = eventInfo,
            globalId = userInfoManager.globalUserId,
            isNfcSupported = isNfcSupported,
            packageName = context.packageName,
            coroutineScope = this
        )
        when (result) {
            is Either.Error -> {
                transfers.cancel()
                postings.cancel()
                localRepository.getTickets(fileName)?.takeIf { it.isNotEmpty() }?.let {
                    Either.Data(response(eventInfo, it))
                } ?: result
            }
            is Either.Data -> {
                val body = result.d ?: TmxEventTicketsResponseBody()
                if (body.hasRotatingEntryTicket()) {
                    timeSupplier.syncTime()
                }
                // Voided orders become one card, put first as the host fetcher does.
                val voided = body.voidedOrders?.takeIf { it.isNotEmpty() }
                    ?.let { listOf(ticketVoidMapper.map(it, eventInfo)) }.orEmpty()
                val tickets = ArrayList(eventTicketMapper.map(eventInfo, voided + body.tickets.orEmpty(), eventDescription))
                val transferIds = tickets.mapNotNull { it.mTransferId }.toSet()
                val postingIds = tickets.mapNotNull { it.mPostingId }.toSet()
                val ticketIds = tickets.mapNotNull { it.mTicketId }.toSet()
                transfers.await().wrap({ emptyList() }, { items ->
                    ticketTransferMapper.map(eventInfo, items.filter { it.transferId !in transferIds })
                }).let { tickets.addAll(eventTicketMapper.map(eventInfo, it, eventDescription)) }
                postings.await().wrap({ emptyList() }, { items -> ticketPostingMapper.map(eventInfo, items) })
                    .onEach { posted -> tickets.find { it.mPostingId == posted.mPostingId && it.mPosting == null }?.mPosting = posted.mPosting }
                    .filter { it.mPostingId !in postingIds && it.mTicketId !in ticketIds }
                    .let { tickets.addAll(eventTicketMapper.map(eventInfo, it, eventDescription)) }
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
            resellableTickets = available.postingTickets.takeIf { archticsMemberInfo?.canResell != false }.orEmpty(),
            transferableTickets = available.transferTickets.takeIf { archticsMemberInfo?.canTransfer != false }.orEmpty()
        )
    }
}
