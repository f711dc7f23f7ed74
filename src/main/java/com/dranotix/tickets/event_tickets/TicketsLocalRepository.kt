/*
 * Keeps the tickets of an event on the device, so the tickets screen can still show the last
 * known tickets when a fetch fails.
 */
package com.dranotix.tickets.event_tickets

interface TicketsLocalRepository {
    /** The tickets stored under [fileName], or null when nothing was stored there. */
    suspend fun getTickets(fileName: String): List<TmxEventTicketsResponseBody.EventTicket>?

    /** Replaces what is stored under [fileName]; false when the file could not be written. */
    suspend fun storeTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>, fileName: String): Boolean
}
