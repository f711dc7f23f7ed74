/*
 * Orders an event's tickets for display with EventTicketComparator: pending and completed
 * transfers first, then posted, pending posted and sold tickets, then the rest, each group by
 * section, row and seat. Returns a new list; the given one is left as it is.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

fun sort(tickets: List<EventTicket>): List<EventTicket> = tickets.sortedWith(EventTicketComparator())

@JvmName("sortTickets")
fun List<EventTicket>.sort(): List<EventTicket> = sort(this)
