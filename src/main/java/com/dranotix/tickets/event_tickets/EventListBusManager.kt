/*
 * Bus of the events list states: the view model posts states, the list pages and the tabs observe
 * them.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.SharedFlow

internal interface EventListBusManager {
    val state: SharedFlow<EventListState>
    suspend fun setState(state: EventListState)
}
