/*
 * Holds the screen's state as two independent parts, each defaulting to Idle: a web view phase and
 * a seat selection phase. MoreTicketActionsWebView reads only the web view part and finishes
 * itself on Close or CloseWithDeeplink.
 */
package com.dranotix.tickets.moreticketactions

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

data class MoreTicketActionsState(
    val webViewState: WebViewState = WebViewState.Idle,
    val seatSelectionState: SeatSelectionState = SeatSelectionState.Idle,
) {
    sealed class WebViewState {
        object Start : WebViewState()

        object Idle : WebViewState()

        object StartTransferSell : WebViewState()

        object Close : WebViewState()

        /**
         * The activity finishes on this state just as it does on Close, and it does not read the
         * deeplink.
         */
        data class CloseWithDeeplink(
            val deeplink: String
        ) : WebViewState()
    }

    sealed class SeatSelectionState {
        object Idle : SeatSelectionState()

        data class SelectSeats(
            val selectedEvents: List<TmxEventTicketsResponseBody.EventTicket>
        ) : SeatSelectionState()

        object MoveNext : SeatSelectionState()

        data class TransferViaSMS(
            val selectedEventIds: List<String>
        ) : SeatSelectionState()

        data class SentTextViaSMS(
            val smsData: MoreTicketActionsJSInterface.SmsData?
        ) : SeatSelectionState()
    }
}
