/*
 * Turns a loaded event list into per-screen states. The view model subscribes to the event bus
 * state and, for every loaded-events state, writes tab counters and then a list or empty state
 * back onto the same bus, filtered by screenType. Its public methods only forward refresh requests
 * and invite events to the two buses, and Factory hands out one instance that was built
 * beforehand.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class TmxEventListViewModel(
    val eventsBusManager: EventListBusManager,
    val invitesBusManager: InvitesBusManager,
    val screenType: EventsScreenType
) : ViewModel() {

    val state = eventsBusManager.state
    val invites = invitesBusManager.getStates()
    init {
        // Once events are loaded, publish the tab counters and the list (or empty state) for this screen
        viewModelScope.launch {
            // collectLatest cancels any unfinished run of this block when a newer state arrives.
            // Only EventsLoaded is acted on, so the states written below are skipped if they reach
            // this collector again.
            state.collectLatest {
                if (it is EventListState.EventsLoaded) {
                    // A null list counts as zero, so a null upcoming list with three past events
                    // publishes counters of 0 and 3.
                    val upcomingCount =  it.events.upcomingEvents?.events?.size ?: 0
                    val pastCount = it.events.pastEvents?.events?.size ?: 0
                    eventsBusManager.setState(
                        EventListState.EventTabCounters(
                            upcomingEvents = upcomingCount,
                            pastEvents = pastCount
                        )
                    )

                    // Counters are published for every screen type, but only the list that matches
                    // screenType follows them.
                    if (screenType == EventsScreenType.UPCOMING) {
                        val upcomingEvents = it.events.upcomingEvents?.events
                        // A null list and an empty list both lead to NoUpcomingEvents.
                        if (!upcomingEvents.isNullOrEmpty()) {
                            eventsBusManager.setState(EventListState.UpcomingEvents(upcomingEvents))
                        } else {
                            eventsBusManager.setState(EventListState.NoUpcomingEvents)
                        }
                    }
                    if (screenType == EventsScreenType.PAST) {
                        val pastEvents = it.events.pastEvents?.events
                        if (!pastEvents.isNullOrEmpty()) {
                            eventsBusManager.setState(EventListState.PastEvents(pastEvents))
                        } else {
                            eventsBusManager.setState(EventListState.NoPastEvents)
                        }
                    }
                }
            }
        }
    }
    /**
     * The request is launched in viewModelScope, so it is cancelled once the view model is
     * cleared.
     */
    fun forceEventsRefresh(params: EventRefreshParams) {
        viewModelScope.launch {
            eventsBusManager.setState(EventListState.ForceEventsRefresh(params))
        }
    }

    fun refreshEventsList(params: EventRefreshParams) {
        viewModelScope.launch {
            eventsBusManager.setState(EventListState.RefreshEventsList(params))
        }
    }

    fun dispatchInviteEvent(event: InvitesEvents) {
        viewModelScope.launch {
            invitesBusManager.dispatchEvent(event)
        }
    }

    /**
     * create ignores modelClass and returns the same instance for every class. The unchecked cast
     * fails where the result is used if T is any other type.
     */
    class Factory(private val viewModel: TmxEventListViewModel): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T: ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
