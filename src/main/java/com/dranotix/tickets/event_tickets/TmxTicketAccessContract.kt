/*
 * Contract of the ticket access screen: the presenter fills the toolbar, the ticket pages (with a
 * voucher tab when tickets carry added values), the background and the one-time alert; the view
 * reports page, back, help and background changes.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.annotation.ColorInt
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

internal interface TmxTicketAccessContract {
    interface View {
        fun displayEventTitle(eventName: String?, eventDate: String, eventVenue: String?)
        fun updateEventTitle(eventName: String?)
        fun displayPageNavigation(display: Boolean)
        fun displayTicketsWithAddedValue(tabTitles: Array<String>, availableTickets: List<EventTicket>, ticketPosition: Int)
        fun displayTickets(availableTickets: List<EventTicket>?, ticketPosition: Int)
        fun displayVoucherTab(hasSafetixAndVoucher: Boolean)
        fun displayAlertMessage(alertMessageResponseObject: TmxAlertMessageResponseObject)
        fun displayBackgroundImage(imageUrl: String)
        fun displayVipColor(@ColorInt vipColor: Int)
        fun refreshTickets(eventTickets: List<EventTicket>)
        fun sendAnalytics(eventTicket: EventTicket?)
        fun handleBackPressed(currentPosition: Int)
        fun openHelp(eventTicket: EventTicket?)
        fun setTicketsBrandingColor()
    }

    interface Presenter {
        fun start(context: Context)
        fun updateTicketPosition(currentItemPosition: Int)
        fun onBackPressed(currentPosition: Int)
        fun swapTickets(eventTickets: List<EventTicket>)
        fun onBackgroundChanged(imageUrl: String, @ColorInt vipColor: Int)
        fun checkIfAlertMessageRequested(context: Context)
        fun onHelpPressed()
        fun onPageChanged()
        fun checkSecureTicketAndVoucher()
        fun setTicketsBrandingColor(context: Context)
    }
}
