/*
 * Counts the tickets of the pending assigns for the banner on the events list. A click opens the
 * one pending assign directly, or the list when there are several.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The banner observes viewState. The last fetched assigns are also kept here, so that a click can
 * choose where to navigate.
 */
class PendingAssignsBannerViewModel(
    private val getPendingAssigns: GetPendingAssigns
) : ViewModel() {

    private val _viewState = MutableStateFlow(PendingAssignsBannerState())
    val viewState: StateFlow<PendingAssignsBannerState> = _viewState

    /**
     * This list is read by ViewClicked. It is reset to empty on failure, so a click after an error
     * leads to the list screen.
     */
    private var pendingAssigns: List<PendingAssign> = emptyList()

    fun onEvent(event: PendingAssignsBannerEvents) {
        when (event) {
            PendingAssignsBannerEvents.GetPendingAssigns -> viewModelScope.launch {
                // Each GetPendingAssigns event replaces the whole state with a new one, so any
                // earlier navigation or error is dropped.
                _viewState.value = try {
                    pendingAssigns = getPendingAssigns()
                    // The count is of tickets, not assigns. For example, two assigns with 2 and 3
                    // tickets show 5.
                    PendingAssignsBannerState(itemsCount = pendingAssigns.sumOf { it.ticketsCount })
                } catch (e: Exception) {
                    pendingAssigns = emptyList()
                    // toString is used when the exception has no message, so errorMsg is set on
                    // every failure.
                    PendingAssignsBannerState(errorMsg = e.message ?: e.toString())
                }
            }
            PendingAssignsBannerEvents.ViewClicked -> {
                // singleOrNull returns the assign only when exactly one is held. With none, or
                // with several, the click goes to the list. That includes a click before the first
                // load finishes.
                val single = pendingAssigns.singleOrNull()
                // copy keeps itemsCount and errorMsg and sets only navigation.
                _viewState.value = _viewState.value.copy(
                    navigation = if (single != null) {
                        PendingAssignsBannerState.Navigation.ToPendingAssignDetails(single.eventId, single.assignId, single.source)
                    } else {
                        PendingAssignsBannerState.Navigation.ToPendingAssignsList
                    }
                )
            }
        }
    }

    /**
     * Returns the single instance it was built with, whatever class is asked for. The caller must
     * therefore request this ViewModel type.
     */
    class Factory(private val viewModel: PendingAssignsBannerViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
