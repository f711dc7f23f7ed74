/*
 * Fetches the tickets of a Microflex event the way the host fetcher does (clock sync for rotating
 * entry, voided orders, event details, encoded order ids, the device copy as fallback, the
 * resale and transfer lists), through the Microflex repository: the host fetcher does the work.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.login.UserInfoManager

class MicroflexTicketFetcher(
    ticketsFetcherRepository: TicketsFetcherRepository,
    localRepository: TicketsLocalRepository,
    eventTicketMapper: EventTicketMapper,
    availablePostingTransferMapper: AvailablePostingTransferMapper,
    timeSupplier: SecureEntryClock,
    eventDescription: String,
    encodedOrderSetter: EncodedOrderSetter,
    voidedOrderAdder: VoidedOrderAdder,
    userInfoManager: UserInfoManager
) : TicketsFetcher by HostTicketsFetcher(
    null, ticketsFetcherRepository, localRepository, eventTicketMapper, availablePostingTransferMapper,
    timeSupplier, eventDescription, encodedOrderSetter, voidedOrderAdder, userInfoManager
)
