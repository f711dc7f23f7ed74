/*
 * Holds one app-wide MoreTicketActionsState and rebuilds it whenever an event is dispatched.
 * Callers suspend on dispatch, which maps each event to a new state and emits it. Collectors read
 * moreTicketActionsState. Each event replaces the whole state, and no field of the previous state
 * is carried over. Events that only acknowledge a shown page or deeplink reset the state to its
 * defaults.
 */
package com.dranotix.tickets.moreticketactions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

object MoreTicketActionsFlow {
    /**
     * Starts from the default state, so a collector sees that value before any event.
     */
    private val _moreTicketActionsState = MutableStateFlow(
        MoreTicketActionsState()
    )
    /**
     * Read-only view: only dispatch can change the value, and new collectors get the latest state
     * at once. MutableStateFlow skips a value equal to the current one.
     */
    val moreTicketActionsState = _moreTicketActionsState.asSharedFlow()

    /**
     * A MutableStateFlow emit does not actually suspend; suspend lets callers use it from
     * coroutines.
     */
    suspend fun dispatch(event: MoreTicketActionsEvent) {
        when (event) {
            is MoreTicketActionsEvent.OnMoreTicketActionsClicked -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(MoreTicketActionsState.WebViewState.Start)
                )
            }

            is MoreTicketActionsEvent.OnTransferSellArchticsClicked -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(MoreTicketActionsState.WebViewState.StartTransferSell)
                )
            }

            is MoreTicketActionsEvent.OnMoreTicketActionsPageStarted -> {
                // Resets to defaults once the page has started, so Start is not replayed to later
                // collectors.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState()
                )
            }

            is MoreTicketActionsEvent.OnCancelTransferSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(MoreTicketActionsState.WebViewState.Close)
                )
            }

            is MoreTicketActionsEvent.NoneAction -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(MoreTicketActionsState.WebViewState.Idle)
                )
            }

            is MoreTicketActionsEvent.OnCloseWithDeeplinkSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(MoreTicketActionsState.WebViewState.CloseWithDeeplink(event.deeplink))
                )
            }

            is MoreTicketActionsEvent.OnDeepLinkShown -> {
                // Clears CloseWithDeeplink after the deeplink is handled, so it is not acted on
                // twice.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState()
                )
            }

            is MoreTicketActionsEvent.OnSMSTransferSelected -> {
                // Closes the web view and also starts SMS transfer for the given event ids in a
                // single state.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        MoreTicketActionsState.WebViewState.Close,
                        MoreTicketActionsState.SeatSelectionState.TransferViaSMS(event.eventIds)
                    )
                )
            }

            is MoreTicketActionsEvent.OnSentSMSSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        MoreTicketActionsState.WebViewState.Close,
                        MoreTicketActionsState.SeatSelectionState.SentTextViaSMS(event.smsData)
                    )
                )
            }

            is MoreTicketActionsEvent.OnSeatSelectionViewOpened -> {
                // The named argument leaves webViewState at its default.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.SelectSeats(event.eventTickets)
                    )
                )
            }

            is MoreTicketActionsEvent.OnSeatsSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.MoveNext
                    )
                )
            }

            is MoreTicketActionsEvent.OnNextClicked -> {
                // Resets the state after MoveNext has been handled.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState()
                )
            }
        }
    }
}
