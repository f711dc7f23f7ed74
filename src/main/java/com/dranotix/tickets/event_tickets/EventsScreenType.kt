/*
 * The two tabs of the events list: events still to come and events already past.
 */
package com.dranotix.tickets.event_tickets

enum class EventsScreenType { UPCOMING, PAST }
