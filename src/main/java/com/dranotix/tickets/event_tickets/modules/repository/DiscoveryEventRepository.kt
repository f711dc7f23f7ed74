/*
 * Where the upcoming-artist module reads an event's Discovery details from (its attractions);
 * the host that adds the module supplies it.
 */
package com.dranotix.tickets.event_tickets.modules.repository

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults

interface DiscoveryEventRepository {
    /** The event's details, or null when the event is unknown or could not be read. */
    suspend fun getEventDetails(eventId: String): EventSearchResults.Event?
}
