/*
 * Turns invite UI events and accept-ticket results into state objects pushed onto two buses, one
 * for invites and one for the event list. handleEvent dispatches on the event type. Most of its
 * branches launch work in viewModelScope, so that work is cancelled when the view model is
 * cleared. handleSubscribeResult maps each phase of an accept to an InvitesState, and the
 * remaining helpers report errors or alert messages through EventListState. Each setState call
 * sends a new state that carries only the fields relevant to that step.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicketResult
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class EventsViewModel : ViewModel() {
    private suspend fun handleEvent(events: InvitesEvents) {
        when (events) {
            is InvitesEvents.AcceptInvite -> {
                // Launching rather than calling inline lets handleEvent return before the accept
                // finishes.
                viewModelScope.launch {
                    acceptInvite(receivedInvite = events)
                }
            }
            is InvitesEvents.LoadInvites -> {
                viewModelScope.launch {
                    loadInvites(listener = events)
                }
            }
            is InvitesEvents.ViewInviteDetails -> {
                // collectLatest cancels a still-running collectInviteDetails when a newer details
                // value arrives, so only the latest value is fully processed.
                viewModelScope.launch {
                    interactors
                            .getEventDetails
                            .invoke(
                                    eventId = events.eventId,
                                    inviteId = events.inviteId,
                                    source = events.source
                            )
                            .collectLatest { collectInviteDetails(receivedInvite = events, it) }
                }
            }
            is InvitesEvents.DismissInvite -> {
                viewModelScope.launch {
                    interactors.removeInvite.invoke(inviteId = events.id)
                    // The removed id is broadcast first, and the button check runs afterwards. The
                    // button is shown again only when no accept is in progress and transfer is
                    // enabled; for example, a pending accept keeps it hidden.
                    invitesBusManager.setState(state = InvitesState(removeInviteId = events.id))
                    val areInvitesBeingAccepted = interactors.areInvitesBeingAccepted.invoke()
                    if (areInvitesBeingAccepted.not() && configManager.isTransferEnabled()) {
                        invitesBusManager.setState(InvitesState(invitesButtonVisible = true))
                    }
                }
            }
            // This branch is not launched, so it runs in the caller's coroutine and handleEvent
            // suspends until the loading state is set.
            InvitesEvents.LoadEvents -> {
                invitesBusManager.setState(state = InvitesState(loadingInvites = true))
            }
        }
    }

    private suspend fun handleSubscribeResult(result: SubscribeAcceptTicketResult) {
        // Loading marks which invite is being accepted. LoadingComplete and Failed both clear
        // inviteDetails, and Failed also carries the error message.
        when (result) {
            is SubscribeAcceptTicketResult.Loading -> {
                invitesBusManager.setState(
                        state = InvitesState(
                                loadingType = InvitesState.LoadingType.AcceptInvite(
                                        inviteId = result.inviteId
                                )
                        )
                )
            }
            is SubscribeAcceptTicketResult.Success -> {
                invitesBusManager.setState(
                        state = InvitesState(acceptedInvite = result.inviteId)
                )
            }
            is SubscribeAcceptTicketResult.LoadingComplete -> {
                invitesBusManager.setState(
                    state = InvitesState(
                        inviteDetails = null,
                        loadingType = InvitesState.LoadingType.LoadingCompleted(inviteId = result.inviteId)
                    )
                )
            }
            is SubscribeAcceptTicketResult.Failed -> {
                invitesBusManager.setState(
                        state = InvitesState(
                                inviteDetails = null,
                                errorInviteType = InvitesState
                                        .ErrorInviteType.Failed(
                                                message = result.errorMsg
                                        )
                        )
                )
            }
        }
    }

    private suspend fun showLoadError(statusCode: Int, error: String?) {
        // Reports the status code and message while keeping the empty-list message off.
        eventListBusManager.setState(
            EventListState.ReportError(
                setEmptyListMessage = false,
                statusCode = statusCode,
                errorMessage = error
            )
        )
    }

    private suspend fun processAlertMessages(alerts: List<TmxAlertMessageResponseObject>?) {
        // Null alerts pass through as null; otherwise a new mutable list built from them is sent.
        eventListBusManager.setState(
            EventListState.ProcessTMXAlertMessages(alerts?.toMutableList())
        )
    }

    private suspend fun reportGenericError() {
        // Unlike showLoadError, no status code or message is passed, so EventListState's defaults
        // apply to those fields.
        eventListBusManager.setState(
            EventListState.ReportError(
                setEmptyListMessage = false
            )
        )
    }
}
