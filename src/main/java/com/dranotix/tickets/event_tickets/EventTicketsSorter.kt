/*
 * Display order of an event's tickets (EventTicketComparator: transfer and posting states first,
 * then section, row and seat). Kotlin callers use either form; Java calls
 * EventTicketsSorterKt.sort(tickets).
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

fun sort(tickets: List<EventTicket>): List<EventTicket> = tickets.sortedWith(EventTicketComparator())

@JvmName("sortTickets")
fun List<EventTicket>.sort(): List<EventTicket> = sort(this)
