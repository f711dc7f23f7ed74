/*
 * Sorts EventTicket objects with EventTicketComparator and reads back their ids, checking that
 * ticket state outranks seat position. Pending transfers come first, then completed transfers,
 * then posted, then sold, then the rest. Within one state, section, row and seat labels order by
 * the numbers inside them, not character by character. The last test parses a tickets response
 * from JSON and shows that the list keeps server order until it is sorted.
 */
package com.dranotix.tickets

import com.dranotix.tickets.event_tickets.EventTicketComparator
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Order of the tickets of an event on the tickets screen: states first, then seats in natural order. */
@RunWith(RobolectricTestRunner::class)
class TicketOrderTest {

    /**
     * Fills the labels and the two status strings; the id only serves to read the order back.
     */
    private fun ticket(id: String, section: String, row: String, seat: String, transfer: String? = null, posting: String? = null) =
        EventTicket().apply {
            mTicketId = id
            mSectionLabel = section
            mRowLabel = row
            mSeatLabel = seat
            mTransferStatus = transfer
            mPostingStatus = posting
        }

    /**
     * sortedWith is stable, so only ties in the comparator could leave the argument order in
     * place.
     */
    private fun order(vararg tickets: EventTicket) = tickets.sortedWith(EventTicketComparator()).map { it.mTicketId }

    @Test
    fun seatLabelsSortByTheirNumbersNotTheirCharacters() {
        // Compared as characters, "10" would sort before "7"; numerically it comes last.
        assertEquals(
            listOf("seat 7", "seat 8", "seat 10"),
            order(ticket("seat 10", "C", "12", "10"), ticket("seat 7", "C", "12", "7"), ticket("seat 8", "C", "12", "8"))
        )
        // numbered sections come before lettered ones; rows decide within a section
        assertEquals(
            listOf("104-B", "104-K", "110-A", "GA"),
            order(ticket("GA", "GA", "", ""), ticket("110-A", "110", "A", "1"), ticket("104-K", "104", "K", "1"), ticket("104-B", "104", "B", "3"))
        )
        // The digits inside a mixed label compare as numbers: A9 before A10.
        assertEquals(listOf("A9", "A10"), order(ticket("A10", "A10", "1", "1"), ticket("A9", "A9", "1", "1")))
    }

    @Test
    fun pendingTransfersComeFirstThenSentThenListedThenTheRest() {
        val listed = ticket("listed", "C", "12", "1", posting = "POSTED")
        val sold = ticket("sold", "C", "12", "2", posting = "SOLD")
        val pending = ticket("pending", "C", "12", "9", transfer = "TRANSFER PENDING")
        val sent = ticket("sent", "C", "12", "8", transfer = "TRANSFER COMPLETE")
        val plain = ticket("plain", "A", "1", "1", transfer = "AVAILABLE", posting = "AVAILABLE")
        // plain sits in section A and would lead by seat alone, yet it comes last, so state
        // outranks seat.
        assertEquals(listOf("pending", "sent", "listed", "sold", "plain"), order(plain, sold, listed, sent, pending))

        // tickets in the same state keep the seat order
        val pendingToo = ticket("pending too", "C", "12", "3", transfer = "TRANSFER PENDING")
        // pendingToo is passed second but sorts first: seat 3 before seat 9, not argument order.
        assertEquals(listOf("pending too", "pending"), order(pending, pendingToo))
    }

    @Test
    fun aStateWrittenInAnotherCaseKeepsTheSeatOrderWhicheverComesFirst() {
        val pending = ticket("pending", "C", "12", "9", transfer = "Transfer Pending")
        val pendingToo = ticket("pending too", "C", "12", "3", transfer = "TRANSFER PENDING")
        // The two calls give the same result, so the mixed-case "Transfer Pending" and the
        // upper-case form do not let argument order decide; seat 3 still comes before seat 9.
        assertEquals(listOf("pending too", "pending"), order(pending, pendingToo))
        assertEquals(listOf("pending too", "pending"), order(pendingToo, pending))
    }

    @Test
    fun aTicketsResponseKeepsItsTicketsInServerOrderUntilSorted() {
        // fromJson returns a nullable body, and its tickets list is nullable too.
        val body = TmxEventTicketsResponseBody.fromJson(
            """{"tickets":[{"ticketId":"TK-2","section":"C","row":"12","seat":"8","transferStatus":"AVAILABLE"},
                {"ticketId":"TK-1","section":"C","row":"12","seat":"7","transferStatus":"TRANSFER PENDING"}]}"""
        )!!
        assertEquals(listOf("TK-2", "TK-1"), body.tickets!!.map { it.mTicketId })
        // TK-1's pending transfer puts it ahead of TK-2, even though TK-2 came first in the server
        // order.
        assertEquals(listOf("TK-1", "TK-2"), body.tickets!!.sortedWith(EventTicketComparator()).map { it.mTicketId })
    }
}
