/*
 * Turns transfer detail items into event ticket rows. map copies event-wide fields from the event
 * info and per-transfer fields from each item, builds a seat label, then calls setTransferStatus
 * for the status text. Output keeps input order, and an empty list gives an empty list.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody

@StabilityInferred(parameters = 0)
class TicketTransferMapper {
    fun map(
        eventInfo: TmxEventListModel.EventInfo,
        transferItemList: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>
    ): List<TmxEventTicketsResponseBody.EventTicket> {
        val ticketList: MutableList<TmxEventTicketsResponseBody.EventTicket> = ArrayList()
        for (item in transferItemList) {
            val ticket = TmxEventTicketsResponseBody.EventTicket()
            ticket.mTransferDate = item.transferDate
            ticket.mTransferId = item.transferId
            ticket.setRecipient(item.recipient)
            // These event-level values are identical on every ticket built in one call.
            ticket.mStreamingEvent = eventInfo.mStreamingEvent
            ticket.setSource(eventInfo.mSource)
            ticket.mUseTmtt = eventInfo.mUseTmtt
            ticket.mRefOrderId = item.refOrderId
            ticket.mSectionLabel = item.sectionLabel
            ticket.mRowLabel = item.rowLabel
            // A non-blank end seat gives a range, such as start 12 and end 15 giving 12-15. A null
            // or blank end seat leaves just the start, 12.
            var seats: String? = item.endSeatNumber
            if (seats != null) {
                seats = if (seats.isNotBlank()) seats else null
                if (seats != null) {
                    ticket.mSeatLabel = "${item.startSeatNumber}-${item.endSeatNumber}"
                } else {
                    ticket.mSeatLabel = item.startSeatNumber.toString()
                }
            } else {
                ticket.mSeatLabel = item.startSeatNumber.toString()
            }
            ticket.mTransferSentCount = item.ticketCount
            setTransferStatus(ticket, item)
            ticketList.add(ticket)
        }
        return ticketList
    }

    fun setTransferStatus(
        ticket: TmxEventTicketsResponseBody.EventTicket,
        transferItem: TmxTransferDetailsResponseBody.TmxTransferDetailItem
    ) {
        // Only the exact lowercase values complete or pending set a status. Any other value leaves
        // mTransferStatus as it was.
        if ("complete" == transferItem.status) {
            ticket.mTransferStatus = "TRANSFER COMPLETE"
        }
        if ("pending" == transferItem.status) {
            ticket.mTransferStatus = "TRANSFER PENDING"
        }
    }
}
