/*
 * Lists the user actions and web page signals that MoreTicketActionsFlow.dispatch turns into a new
 * MoreTicketActionsState. Objects carry no data, while data classes carry a deeplink, event ids,
 * SMS data or event tickets through to the matching state.
 */
package com.dranotix.tickets.moreticketactions

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

sealed class MoreTicketActionsEvent {

    object OnMoreTicketActionsClicked : MoreTicketActionsEvent()

    /**
     * The deeplink string is passed on unchanged into CloseWithDeeplink.
     */
    data class OnCloseWithDeeplinkSelected(
        val deeplink: String
    ) : MoreTicketActionsEvent()

    object OnTransferSellArchticsClicked : MoreTicketActionsEvent()

    object OnMoreTicketActionsPageStarted : MoreTicketActionsEvent()

    object OnDeepLinkShown : MoreTicketActionsEvent()

    object OnSeatsSelected : MoreTicketActionsEvent()

    object OnNextClicked : MoreTicketActionsEvent()

    object OnCancelTransferSelected : MoreTicketActionsEvent()

    object NoneAction : MoreTicketActionsEvent()

    /**
     * The eventIds become TransferViaSMS in the seat selection state.
     */
    data class OnSMSTransferSelected(
        val eventIds: List<String>
    ): MoreTicketActionsEvent()

    data class OnSentSMSSelected(
        val smsData: MoreTicketActionsJSInterface.SmsData?
    ): MoreTicketActionsEvent()

    /**
     * The tickets listed here become the SelectSeats state.
     */
    data class OnSeatSelectionViewOpened(
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>
    ) : MoreTicketActionsEvent()

}
