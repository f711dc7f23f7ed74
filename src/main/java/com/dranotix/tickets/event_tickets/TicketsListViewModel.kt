/*
 * Holds the currently selected event so that screens sharing one instance can observe it.
 * Selections are emitted into a StateFlow that is exposed read-only as a SharedFlow, so a new
 * collector first sees the latest event, or null before any selection. Re-selecting an equal event
 * emits nothing new.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TicketsListViewModel : ViewModel(){
    private val _eventInfo = MutableStateFlow<TmxEventListModel.EventInfo?>(null)
    val eventInfo = _eventInfo.asSharedFlow()

    fun selectEventInfo(eventInfo: TmxEventListModel.EventInfo) {
        viewModelScope.launch {
            _eventInfo.emit(eventInfo)
        }
    }

    /**
     * The factory returns the instance it was given whatever modelClass is requested, so every
     * owner using it shares the same view model.
     */
    class Factory(private val viewModel: TicketsListViewModel) : ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

}
