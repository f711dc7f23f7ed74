/*
 * Bundles a list of event infos with an EventsScreenType.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

data class EventData(val events: List<TmxEventListModel.EventInfo>, val screenType: EventsScreenType)
