/*
 * Holds one event in memory and edits its ticket list. saveEvent must run first, because reading
 * the lateinit event before that throws. add and update never edit the list in place: they build a
 * new list and swap it in, so lists taken earlier stay unchanged, and getTickets also returns a
 * copy. clear instead empties the current list itself.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.EventCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache

class TicketsSource(
) {

    lateinit var event: EventCache
        private set

    fun saveEvent(event: EventCache) {
        this.event = event
    }

    fun add(ticket: TicketCache) {
        event.tickets = event.tickets.toMutableList().apply {
            add(ticket)
        }
    }

    // Replaces the stored ticket with a copy carrying the given statuses; null keeps the current value.
    fun update(
        ticket: TicketCache,
        assignStatus: TicketCache.Status? = null,
        transferStatus: TicketCache.Status? = null,
        isScanned: Boolean? = null
    ) {
        // The ticket is found by equals; when nothing matches, the call changes nothing.
        val indexToReplace = event.tickets.indexOf(ticket)
        if (indexToReplace != -1) {
            event.tickets = event.tickets.toMutableList().apply {
                val current = get(indexToReplace)
                set(
                    indexToReplace,
                    current.copy(
                        transferStatus = transferStatus ?: current.transferStatus,
                        status = assignStatus ?: current.status,
                        isScanned = isScanned ?: current.isScanned
                    )
                )
            }
        }
    }

    fun getTickets(): List<TicketCache> {
        return event.tickets.toList()
    }

    fun clear() {
        event.tickets.clear()
    }


    fun clearAndLoadDefault() {
        clear()
    }
}
