/*
 * Builds a TicketsFetcher for one event by picking an implementation from the event's source.
 * Factory.create first makes a TicketsFetcherRepository from the token and user-info singletons,
 * then builds the shared helpers once: a file-backed local ticket store, the mappers, the
 * secure-entry clock and the order helpers. It hands each branch only the pieces that branch
 * needs. Callers then use the single suspend method fetchTickets, which yields either a String or
 * a Response.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.AssignService
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Either
import retrofit2.Retrofit

/**
 * Callers depend only on this interface, so which implementation backs it is decided entirely by
 * Factory.create.
 */
interface TicketsFetcher {
    /**
     * configManager is used twice: to build the TicketsFetcherRepository factory, and again on the
     * ARCHTICS branch, where it is passed straight into ArchticsTicketsFetcher.
     */
    class Factory(val configManager: ConfigManager) {
        /**
         * The repository is built before anything else, and the let block receives it. Every
         * branch gets this same repository instance together with the same local repository and
         * mappers.
         */
        fun create(
            eventInfo: TmxEventListModel.EventInfo,
            retrofit: Retrofit,
            context: Context,
            eventDescription: String
        ): TicketsFetcher = TicketsFetcherRepository.Factory(configManager)
            .create(eventInfo, retrofit, TokenManager.getInstance(context), UserInfoManager.getInstance(context))
            .let { repository ->
                val transferRepository = retrofit.create(TicketTransferRepository.Service::class.java)
                // Kotlin erases generic types at runtime, so the element class EventTicket is
                // passed in explicitly along with the type argument.
                val dataStorage = TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>(
                    context,
                    TmxEventTicketsResponseBody.EventTicket::class.java
                )
                // One FileTicketsLocalRepository wraps the storage, and whichever fetcher is
                // chosen receives it as its TicketsLocalRepository.
                val localRepository = FileTicketsLocalRepository(dataStorage)
                // Mappers
                val ticketTransferMapper = TicketTransferMapper()
                // A new mapper is created on every create call, so fetchers never share mapper
                // instances with each other.
                val eventTicketMapper = EventTicketMapper()
                // This mapper has two users: HostVoidedOrderAdder below, and the ARCHTICS branch
                // as ticketVoidMapper.
                val voidTicketMapper = VoidTicketMapper()
                val availablePostingTransferMapper = AvailablePostingTransferMapper()

                // The same clock instance goes to every branch as timeSupplier.
                val timeSupplier = CommonUtils.getSecureEntryClock(context)
                // Both order helpers are bound to this eventInfo, but only the HOST and MICROFLEX
                // branches receive them.
                val encodedOrderSetter = HostEncodedOrderSetter(eventInfo)
                val voidedOrderAdder = HostVoidedOrderAdder(eventInfo, voidTicketMapper)
                // Taken from the same getInstance(context) call that was already passed to the
                // repository factory.
                val userInfoManager = UserInfoManager.getInstance(context)
                // Any source not listed here falls to the else arm, which builds exactly the same
                // HostTicketsFetcher as HOST.
                when (eventInfo.mSource) {
                    EventSource.HOST ->
                        createForHost(
                            context,
                            repository,
                            localRepository,
                            eventTicketMapper,
                            availablePostingTransferMapper,
                            timeSupplier,
                            eventDescription,
                            encodedOrderSetter,
                            voidedOrderAdder,
                            userInfoManager
                        )

                    // ARCHTICS needs extra inputs: the transfer service, the transfer and void
                    // mappers, and retrofit, which it uses to create more services.
                    EventSource.ARCHTICS ->
                        createForArchtics(
                            repository,
                            transferRepository,
                            localRepository,
                            ticketTransferMapper,
                            eventTicketMapper,
                            voidTicketMapper,
                            availablePostingTransferMapper,
                            timeSupplier,
                            eventDescription,
                            context,
                            retrofit,
                            userInfoManager
                        )

                    // MICROFLEX gets the same arguments as HOST except for context.
                    EventSource.MICROFLEX -> {
                        createForMicroflex(
                            repository,
                            localRepository,
                            eventTicketMapper,
                            availablePostingTransferMapper,
                            timeSupplier,
                            eventDescription,
                            encodedOrderSetter,
                            voidedOrderAdder,
                            userInfoManager
                        )
                    }

                    else ->
                        createForHost(
                            context,
                            repository,
                            localRepository,
                            eventTicketMapper,
                            availablePostingTransferMapper,
                            timeSupplier,
                            eventDescription,
                            encodedOrderSetter,
                            voidedOrderAdder,
                            userInfoManager
                        )
                }
            }

        /**
         * Passes its arguments through in the same order as HostTicketsFetcher's constructor, with
         * no changes.
         */
        fun createForHost(
            context: Context,
            ticketsFetcherRepository: TicketsFetcherRepository,
            localRepository: TicketsLocalRepository,
            eventTicketMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            timeSupplier: SecureEntryClock,
            eventDescription: String,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrderAdder: VoidedOrderAdder,
            userInfoManager: UserInfoManager
        ): TicketsFetcher = HostTicketsFetcher(
            context,
            ticketsFetcherRepository,
            localRepository,
            eventTicketMapper,
            availablePostingTransferMapper,
            timeSupplier,
            eventDescription,
            encodedOrderSetter,
            voidedOrderAdder,
            userInfoManager
        )

        /**
         * Passes its arguments through to MicroflexTicketFetcher unchanged, in the same order as
         * the Host path minus context.
         */
        fun createForMicroflex(
            ticketsFetcherRepository: TicketsFetcherRepository,
            localRepository: TicketsLocalRepository,
            eventTicketMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            timeSupplier: SecureEntryClock,
            eventDescription: String,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrderAdder: VoidedOrderAdder,
            userInfoManager: UserInfoManager
        ): TicketsFetcher = MicroflexTicketFetcher(
            ticketsFetcherRepository,
            localRepository,
            eventTicketMapper,
            availablePostingTransferMapper,
            timeSupplier,
            eventDescription,
            encodedOrderSetter,
            voidedOrderAdder,
            userInfoManager
        )

        /**
         * Wraps transferRepository in TmxArchticsTicketTransferRepository, which the let block
         * receives as it. It creates the postings and assign services from retrofit, supplies a
         * fresh TicketPostingMapper, and reads the stored ARCHTICS member info once at
         * construction.
         */
        fun createForArchtics(
            ticketsFetcherRepository: TicketsFetcherRepository,
            transferRepository: TicketTransferRepository.Service,
            localRepository: TicketsLocalRepository,
            ticketTransferMapper: TicketTransferMapper,
            eventTicketMapper: EventTicketMapper,
            ticketVoidMapper: VoidTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            timeSupplier: SecureEntryClock,
            eventDescription: String,
            context: Context,
            retrofit: Retrofit,
            userInfoManager: UserInfoManager
        ): TicketsFetcher =
            TmxArchticsTicketTransferRepository(
                transferRepository
            ).let {
                // Created from its own retrofit Service, separate from the transfer service, and
                // passed as the fetcher's third argument.
                val archticsRepository =
                    TmxTicketPostingsRepository(
                        retrofit.create(
                            TmxTicketPostingsRepository.Service::class.java
                        )
                    )
                // The ARCHTICS member info is fetched through a new getInstance(context) call
                // here, even though userInfoManager is also passed separately further down.
                ArchticsTicketsFetcher(
                    context,
                    ticketsFetcherRepository,
                    archticsRepository,
                    it,
                    localRepository,
                    ticketTransferMapper,
                    TicketPostingMapper(),
                    eventTicketMapper,
                    ticketVoidMapper,
                    availablePostingTransferMapper,
                    timeSupplier,
                    UserInfoManager.getInstance(context).getMemberInfoFromStorage(
                        TMLoginApi.BackendName.ARCHTICS
                    ),
                    eventDescription,
                    configManager,
                    userInfoManager,
                    retrofit.create(AssignService::class.java)
                )
            }
    }

    /**
     * Every field is nullable and defaults to null, so a Response may carry only some of its
     * parts, and readers must check each one.
     */
    data class Response(
        val eventInfo: TmxEventListModel.EventInfo? = null,
        val ticketInfoList: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        val resellableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        val ticketToSelect: TmxEventTicketsResponseBody.EventTicket? = null,
    )

    /**
     * Unlike Response, both lists default to empty rather than null, so a new instance never holds
     * null lists.
     */
    data class PostingTransferTickets(
        val postingTickets: List<TmxEventTicketsResponseBody.EventTicket> = listOf(),
        val transferTickets: List<TmxEventTicketsResponseBody.EventTicket> = listOf()
    )

    companion object {
        /**
         * The value matches the name of Response's ticketInfoList property.
         */
        const val TicketInfoListName = "ticketInfoList"
    }

    /**
     * The event is passed again here even though the factory already received one, and the caller
     * states whether NFC is supported.
     */
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
    ): Either<String, Response>
}
