/*
 * Broadcasts event list states through a shared flow: setState emits each state, and each new
 * collector first replays up to the five most recent states.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class EventListBusManagerImpl : EventListBusManager {

    private val _state = MutableSharedFlow<EventListState>(replay = 5)
    override val state: SharedFlow<EventListState> = _state.asSharedFlow()

    override suspend fun setState(state: EventListState) {
        _state.emit(state)
    }
}
