/*
 * Turns resale postings into ticket cards: every posted ticket becomes an EventTicket that carries
 * its posting (ids, status, seat, price) and the event-wide fields of the event info, in posting
 * order.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem

class TicketPostingMapper {
    /**
     * Walks the postings in order and, inside each, its tickets, treating a null tickets list as
     * empty; two postings with three and zero tickets give three cards, and an empty
     * postingItemList gives an empty list.
     */
    fun map(
        eventInfo: TmxEventListModel.EventInfo,
        postingItemList: List<TmxPostingItem>
    ): List<TmxEventTicketsResponseBody.EventTicket> {
        val ticketList: MutableList<TmxEventTicketsResponseBody.EventTicket> = ArrayList()
        for (item in postingItemList) {
            for (posted in item.tickets.orEmpty()) {
                val ticket = TmxEventTicketsResponseBody.EventTicket()
                ticket.mTicketId = posted.ticketId
                // The event id falls back to the event info and the posting id and status fall
                // back to the posting when the posted ticket lacks them; all other posted fields
                // are copied as they are, null included.
                ticket.mEventId = posted.eventId ?: eventInfo.mEventId
                ticket.mOrderId = posted.orderId
                ticket.mPostingId = posted.postingId ?: item.postingId
                ticket.mSeatPostingId = posted.seatPostingId
                ticket.mPostingStatus = posted.postingStatus ?: item.status
                ticket.mTransferStatus = posted.transferStatus
                ticket.mRenderStatus = posted.renderStatus
                ticket.mSectionLabel = posted.sectionLabel
                ticket.mRowLabel = posted.rowLabel
                ticket.mSeatLabel = posted.seatLabel
                ticket.mTicketTypeDescription = posted.ticketType
                // Every card of one posting holds the same item object.
                ticket.mPosting = item
                // Source is private on EventTicket, so it goes through the setter.
                ticket.setSource(posted.mSource ?: eventInfo.mSource)
                // These two flags come only from the event info, never from the posting.
                ticket.mStreamingEvent = eventInfo.mStreamingEvent
                ticket.mUseTmtt = eventInfo.mUseTmtt
                ticketList.add(ticket)
            }
        }
        return ticketList
    }
}
