/*
 * Connects three views to the shared state in MoreTicketActionsFlow, so each view reacts only to
 * the part of MoreTicketActionsState it handles. The pager view opens the web view, shows a
 * deeplink toast, and starts a ticket transfer or an SMS send. The seat selection view pre-selects
 * seats, and the transfer dialog moves to its next screen. After acting, each handler dispatches a
 * matching event back to the flow.
 */
package com.dranotix.tickets.moreticketactions

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView
import com.dranotix.tickets.transfer.TmxTransferDialogView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun TmxTicketsPagerView.subscribeMoreTicketActions() {
    viewLifecycleOwner.lifecycleScope.launch {

        // collectLatest cancels an unfinished block when a newer state arrives, so the dispatches
        // below run in their own launched coroutines and are not tied to that block.
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
            // Both when blocks run for every state, so one state can trigger a web-view action and
            // a seat-selection action together.
            when (it.webViewState) {
                is MoreTicketActionsState.WebViewState.Start -> {
                    moreTicketActionsModule?.openWebView()
                    lifecycleScope.launch {
                        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
                    }
                }
                is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                    Toast.makeText(
                        context,
                        "Jump to event with id ${(it.webViewState as MoreTicketActionsState.WebViewState.CloseWithDeeplink).deeplink}",
                        Toast.LENGTH_LONG
                    ).show()
                    lifecycleScope.launch {
                        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnDeepLinkShown)
                    }
                }
                else -> {

                }
            }

            when (it.seatSelectionState) {
                is MoreTicketActionsState.SeatSelectionState.TransferViaSMS -> {
                    // Refresh is turned back on only inside the launched block below, so it stays
                    // off until the transfer has started and the event has been dispatched.
                    presenter.disableRefreshTicketsView()
                    // Keeps transferable tickets whose mTicketId is in selectedEventIds, in the
                    // order of the transferable list. For example, ids a and c against tickets a,
                    // b and c yield a then c.
                    val selectedTickets: List<EventTicket> = presenter.getTransferableTickets().filter { ticket ->
                        ticket.mTicketId in (it.seatSelectionState as MoreTicketActionsState.SeatSelectionState.TransferViaSMS).selectedEventIds
                    }
                    // launchWhenResumed suspends this work while the view is not resumed.
                    lifecycleScope.launchWhenResumed {
                        presenter.startTransfer()
                        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSeatSelectionViewOpened(selectedTickets))
                        presenter.enableRefreshTicketsView()
                    }
                }
                is MoreTicketActionsState.SeatSelectionState.SentTextViaSMS -> {
                    // The SMS data is read from the state that was current when this branch was
                    // chosen.
                    lifecycleScope.launchWhenResumed {
                        presenter.startSendTextSMS((it.seatSelectionState as MoreTicketActionsState.SeatSelectionState.SentTextViaSMS).smsData)
                        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnCancelTransferSelected)
                    }
                }
                else -> {
                }
            }
        }
    }
}

fun TmxSpecificSeatSelectionView.subscribeMoreTicketActions() {
    // Collection is suspended whenever this view is not resumed.
    lifecycleScope.launchWhenResumed {
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest { moreTicketActionsState ->
            when (moreTicketActionsState.seatSelectionState) {
                is MoreTicketActionsState.SeatSelectionState.SelectSeats -> {
                    val transferableSelectedSeats = getTransferableSelectedSeatsForMoreTicketActionsFlow(
                        (moreTicketActionsState.seatSelectionState as MoreTicketActionsState.SeatSelectionState.SelectSeats).selectedEvents
                    )

                    // Seats are selected one section at a time, and OnSeatsSelected is dispatched
                    // once, after every section is done.
                    transferableSelectedSeats.forEach { (section, items) ->
                        selectSeatsFromMoreTicketActionsFlow(section,items)
                    }
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSeatsSelected)
                }
                else -> {
                }
            }
        }
    }
}

fun TmxTransferDialogView.subscribeMoreTicketActions() {
    viewLifecycleOwner.lifecycleScope.launch {
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
            when (it.seatSelectionState) {
                is MoreTicketActionsState.SeatSelectionState.MoveNext -> {
                    // The screen advances before OnNextClicked is dispatched.
                    nextScreen()
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnNextClicked)
                }
                else -> {
                }
            }
        }
    }
}

/**
 * Matches eventIds against mTicketId and keeps the receiver's order, including any duplicate
 * tickets.
 */
fun List<EventTicket>.getEventTicketsFromTicketIds(eventIds: List<String>): List<EventTicket> =
    this.filter { ticket -> ticket.mTicketId in eventIds }

// Null or blank ticket ids become empty strings
fun List<EventTicket>.getTicketIdsFromEventTickets() = ArrayList(this.map { t -> t.mTicketId?.takeIf { id -> id.isNotBlank() } ?: "" })
