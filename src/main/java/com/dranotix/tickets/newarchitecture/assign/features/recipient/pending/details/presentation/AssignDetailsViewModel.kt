/* Loads one pending assign and accepts it; after acceptance the tickets screen of the event can open. */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Drives the details screen from two flow use cases that both yield the assign's details. load and
 * accept update the state through the same path.
 */
class AssignDetailsViewModel(
    private val getAssignDetails: GetAssignDetails,
    private val acceptAssign: AcceptAssign,
) : ViewModel() {

    data class State(
        val isLoading: Boolean = false,
        val details: AssignDetails? = null,
        val accepted: Boolean = false,
        val errorMsg: String? = null,
    )

    private val _viewState = MutableStateFlow(State())
    val viewState: StateFlow<State> = _viewState

    /**
     * Passes accept = false, so the accepted flag comes only from the status the backend reports.
     */
    fun load(eventId: String, assignId: String, source: String) =
        run(getAssignDetails(GetAssignDetails.Params(eventId, assignId, source)), accept = false)

    /**
     * Passes accept = true, so any success marks the state accepted, whatever status the backend
     * reports.
     */
    fun accept(eventId: String, assignId: String, source: String) =
        run(acceptAssign(AcceptAssign.Params(eventId, assignId, source)), accept = true)

    private fun run(flow: kotlinx.coroutines.flow.Flow<Result<AssignDetails>>, accept: Boolean) {
        // Shows loading and clears any earlier error at once, before the flow emits anything.
        _viewState.value = _viewState.value.copy(isLoading = true, errorMsg = null)
        // Earlier collections are not cancelled. If load and accept overlap, each collects on its
        // own, and whichever emits last sets the state.
        viewModelScope.launch {
            // A Success builds a new State, which also ends loading and drops the error. An Error
            // keeps the current details and accepted flag, stops loading and sets the message. An
            // exception without a message falls back to its toString.
            flow.collect { result ->
                _viewState.value = when (result) {
                    is Result.Success -> State(details = result.data, accepted = accept || result.data.isAccepted)
                    is Result.Error -> _viewState.value.copy(isLoading = false, errorMsg = result.exception.message ?: result.exception.toString())
                }
            }
        }
    }

    /**
     * Returns the instance it was built with for whatever class is asked for, so it must only be
     * used for this ViewModel type.
     */
    class Factory(private val viewModel: AssignDetailsViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
