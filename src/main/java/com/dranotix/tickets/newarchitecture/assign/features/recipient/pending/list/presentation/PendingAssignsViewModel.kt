/* The list of pending assigns shown in AssignActivity. */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Loads the pending assigns into a single observable state for the list screen.
 */
class PendingAssignsViewModel(private val getPendingAssigns: GetPendingAssigns) : ViewModel() {

    data class State(
        val isLoading: Boolean = false,
        val items: List<PendingAssign> = emptyList(),
        val errorMsg: String? = null,
    )

    private val _viewState = MutableStateFlow(State())
    val viewState: StateFlow<State> = _viewState

    fun load() {
        // Only isLoading changes here, so the earlier items and error stay visible while loading.
        _viewState.value = _viewState.value.copy(isLoading = true)
        viewModelScope.launch {
            // The result replaces the whole state. Success gives the items with no error, failure
            // gives the error with an empty list, and both end loading.
            _viewState.value = try {
                State(items = getPendingAssigns())
            } catch (e: Exception) {
                // toString is used when the exception has no message.
                State(errorMsg = e.message ?: e.toString())
            }
        }
    }

    class Factory(private val viewModel: PendingAssignsViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
