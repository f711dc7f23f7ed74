/*
 * Both groups of a loaded events list, published together as EventListState.EventsLoaded.
 */
package com.dranotix.tickets.event_tickets

data class EventsData(val upcomingEvents: EventData?, val pastEvents: EventData?)
