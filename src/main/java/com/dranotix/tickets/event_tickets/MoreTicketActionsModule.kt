/*
 * Host module that opens the "more ticket actions" page of the team's account manager for an
 * event. build() makes the card; its button (and openWebView(), which MoreTicketActionsFlow calls
 * when the page asks to be reopened) stores the access token as a cookie on the account-manager
 * cookie domain and starts MoreTicketActionsWebView through the tickets screen's result launcher,
 * so the tickets reload when the page closes.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.moreticketactions.MoreTicketActionsCookieResolver
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class MoreTicketActionsModule(val eventId: String) : TicketsSDKModule {

    private var context: Context? = null
    private var launcher: ActivityResultLauncher<Intent>? = null

    fun build(fragment: Fragment, intentActivityResultLauncher: ActivityResultLauncher<Intent>): ModuleBase {
        val context = fragment.requireContext()
        this.context = context
        this.launcher = intentActivityResultLauncher
        return ModuleBase(context).apply {
            setLeftButtonText(context.getString(R.string.tickets_more_ticket_actions))
            setLeftClickListener { context.isDeviceConnected { openWebView() } }
        }
    }

    fun getUrl(context: Context): String {
        val deeplink = "events/$eventId/ticket-actions?f_appview=true&lang_code=" +
            LocaleHelper.getLocaleForWeb(context)
        return TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName(context) +
            "/sso?deeplink=" + deeplink.toBase64Encoded()
    }

    fun openWebView() {
        val context = context ?: return
        val intent = MoreTicketActionsCookieResolver().openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            getUrl(context),
            COOKIE_NAME
        )
        launcher?.launch(intent) ?: context.startActivity(intent)
    }

    companion object {
        private const val COOKIE_NAME = "SOTC"
    }
}
