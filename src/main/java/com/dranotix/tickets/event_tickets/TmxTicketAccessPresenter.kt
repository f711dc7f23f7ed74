/*
 * Drives the ticket access screen by reading event and ticket data from the model and pushing it
 * to the view, and each view call is skipped when view is null. start must run first: it shows the
 * title, paging and ticket pages (tabbed when added values exist), sends analytics and shows the
 * one-time alert. Later view callbacks change the model's ticket position or ticket list and
 * refresh the view. The model's availableTickets and ticketPosition are the state that these
 * methods share.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import androidx.annotation.ColorInt

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil

/**
 * @class TmxTicketAccessPresenter
 * Presenter class for the Ticket Access screen. Serves to connect
 * the view and the model
 **/
internal class TmxTicketAccessPresenter constructor(val model: TmxTicketAccessModel) :
    BasePresenter<TmxTicketAccessContract.View>(), TmxTicketAccessContract.Presenter {

    override fun start(context: Context) {
        val formattedDate = DateUtil.getFormattedDate(context, model.eventDate)
        view?.displayEventTitle(model.eventName, formattedDate!!, model.eventVenue)
        // Navigation appears only for two or more tickets, so a single ticket gives size > 1 =
        // false.
        view?.displayPageNavigation(model.availableTickets.size > 1)

        val tabTitles = model.tabTitles
        val hasAddedValues = model.availableTickets.any { !it.addedValues.isNullOrEmpty() }
        // Both conditions are needed: if tickets have added values but the model supplies only one
        // tab title, the plain ticket display is still used.
        if (hasAddedValues && tabTitles.size > 1) {
            view?.displayTicketsWithAddedValue(
                tabTitles,
                model.availableTickets, model.ticketPosition
            )
        } else {
            view?.displayTickets(model.availableTickets, model.ticketPosition)
        }


        // Analytics receives the first available ticket, or null when there are none.
        view?.sendAnalytics(model.availableTickets.firstOrNull())

        checkIfAlertMessageRequested(context)
    }

    override fun updateTicketPosition(currentItemPosition: Int) {
        model.updateTicketPosition(currentItemPosition)
    }

    override fun onBackPressed(currentPosition: Int) {
        // currentPosition indexes availableTickets, but the view gets that ticket's index in the
        // full model.tickets list, or -1 when it is not found there.
        val ticket = model.availableTickets.getOrNull(currentPosition)
        val index = model.tickets.indexOf(ticket)
        view?.handleBackPressed(index)
    }

    override fun swapTickets(eventTickets: List<EventTicket>) {
        model.swapTickets(eventTickets)
        // The refresh reads availableTickets after the swap, so the view gets whatever list the
        // model now exposes.
        view?.refreshTickets(model.availableTickets)
    }

    override fun onBackgroundChanged(imageUrl: String, @ColorInt vipColor: Int) {
        when {
            // -1 means no VIP color, and a VIP color takes precedence over the image: vipColor =
            // -1 with a non-empty URL shows the image, and -1 with an empty URL changes nothing.
            vipColor != -1 -> view?.displayVipColor(vipColor)
            imageUrl.isNotEmpty() -> view?.displayBackgroundImage(imageUrl)
            else -> {
                //Do nothing
            }
        }
    }

    override fun checkIfAlertMessageRequested(context: Context) {
        val alertMessages = model.alertMessages
        // The flag is kept in preferences and defaults to false, so the alert is shown at most
        // once across launches.
        val alertMessageDismissed = CommonUtils.getPreferenceValue(
            context, "alert_message_barcode_shown_before", false
        )
        // When alertMessages is null the flag stays unset, so a later call that has messages will
        // still show them.
        if (alertMessages != null && !alertMessageDismissed) {
            CommonUtils.savePreference(
                context, "alert_message_barcode_shown_before", true
            )
            view?.displayAlertMessage(alertMessages)
        }
    }

    override fun onHelpPressed() {
        view?.openHelp(model.availableTickets.firstOrNull())
    }

    override fun onPageChanged() {
        view?.updateEventTitle(model.eventName)
    }

    override fun checkSecureTicketAndVoucher() {
        val ticket = model.availableTickets.getOrNull(model.ticketPosition)
        // A null ticket makes ticket?.addedValues null, so the tab is hidden whatever isSafetix
        // returns.
        val secureTicketVisible = (model.isSafetix(ticket) && !ticket?.addedValues.isNullOrEmpty())
        view?.displayVoucherTab(secureTicketVisible)
    }

    override fun setTicketsBrandingColor(context: Context) {
        val isClipper = ConfigManager.getInstance(context).isClippers()
        // When isClippers is false nothing is called, so earlier branding is never reset here.
        if (isClipper) {
            view?.setTicketsBrandingColor()
        }
    }
}
