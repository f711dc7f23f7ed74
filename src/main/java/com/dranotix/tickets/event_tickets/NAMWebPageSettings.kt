/*
 * Opens the team's account-manager web pages (transfer, sell, edit or cancel a listing, seat
 * upgrades) for an event in the SDK's web view, signed in through the SOTC cookie on the
 * account-manager cookie domain. The page is picked by NAMFlow; the path is given to the
 * account manager's sso entry as a Base64 deeplink, as InvoiceModule does.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class NAMWebPageSettings(private val context: Context, private val source: EventSource?) {

    enum class NAMFlow(val path: String) {
        TRANSFER("transfer"),
        SELL("sell"),
        EDIT_LISTING("edit-listing"),
        CANCEL_POSTING("cancel-posting"),
        SEAT_UPGRADES("upgrades")
    }

    /** Address of the page of [namFlow] for [eventId] (and [postingId] for listings). */
    fun getUrl(eventId: String, postingId: String? = null, namFlow: NAMFlow): String {
        val posting = postingId?.let { "&postingId=$it" }.orEmpty()
        val deeplink = "events/$eventId/${namFlow.path}?f_appview=true&lang_code=" +
            LocaleHelper.getLocaleForWeb(context) + posting
        return TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName(context) +
            "/sso?deeplink=" + deeplink.toBase64Encoded()
    }

    fun openWebWithCookie(eventId: String, postingId: String? = null, namFlow: NAMFlow): Intent =
        TransferSellOrdersWebView.openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            getUrl(eventId, postingId, namFlow),
            COOKIE_NAME,
            eventId,
            source ?: EventSource.ARCHTICS
        )

    companion object {
        const val COOKIE_NAME = "SOTC"
    }
}
