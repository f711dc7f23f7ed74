/*
 * Picks from an event's tickets the ones that can still be posted for resale and the ones that can
 * still be transferred. Voided-order and placeholder cards are never offered; a ticket whose
 * transfer completed cannot be posted.
 */
package com.dranotix.tickets.event_tickets

class AvailablePostingTransferMapper {
    fun map(tickets: List<TmxEventTicketsResponseBody.EventTicket>): TicketsFetcher.PostingTransferTickets {
        val real = tickets.filter { !it.isVoidedOrder && !it.isFakeTicket }
        return TicketsFetcher.PostingTransferTickets(
            postingTickets = real.filter {
                it.mPostingStatus.equals(AVAILABLE, true) &&
                        !it.mTransferStatus.equals(TRANSFER_COMPLETE, true)
            },
            transferTickets = real.filter { it.mTransferStatus.equals(AVAILABLE, true) }
        )
    }

    companion object {
        private const val AVAILABLE = "AVAILABLE"
        private const val TRANSFER_COMPLETE = "TRANSFER COMPLETE"
    }
}
