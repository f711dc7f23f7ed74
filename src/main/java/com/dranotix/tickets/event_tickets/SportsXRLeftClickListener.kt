/*
 * Left button of the SportXR manage-tickets module: opens the manage-tickets page in the SDK's web
 * view, with the user's session set as the SportXR cookie on the page's host, through the screen's
 * launcher so the tickets reload when the page closes.
 */
package com.dranotix.tickets.event_tickets

import android.net.Uri
import android.view.View
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.Log

class SportsXRLeftClickListener(
    private val fragment: TmxTicketsPagerView,
    private val cookieResolver: CookieResolver,
    private val uri: Uri,
    private val url: String?,
    private val cookieName: String?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val host = uri.host
        if (url.isNullOrEmpty() || host.isNullOrEmpty()) {
            Log.e(TAG, "No manage tickets URL for this event")
            return
        }
        val context = fragment.context ?: return
        val intent = cookieResolver.openWebWithCookie(
            context, host, url, cookieName ?: "", fragment.presenter.eventSource
        )
        fragment.intentActivityResultLauncher.launch(intent)
    }

    companion object {
        private const val TAG = "SportsXRLeftClickListener"
    }
}
