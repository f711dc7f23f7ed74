/*
 * Builds a module card that offers selling tickets on an external resale site, with a header image
 * and one left button. Tapping the button passes through isDeviceConnected, then builds the sell
 * URL and opens it. With cookie data, CookieResolver opens the page with that cookie; without it,
 * a plain web view intent starts.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.TmxWebUriHelper

internal class SeatGeekModule(
    private val context: Context,
    private val eventId: String?,
    private val cookieData: CookieData? = null,
    private val eventSource: EventSource?
) {
    /**
     * Host and cookie name are handed to CookieResolver; when this is null, the page opens without
     * a cookie.
     */
    data class CookieData(val host: String, val cookieName: String)

    fun build(): ModuleBase {
        val moduleBase = ModuleBase(context)
        val imageView = ImageView(moduleBase.getContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.seatgeek)
        }
        moduleBase.setHeader(imageView)
        moduleBase.setLeftButtonText(moduleBase.getContext().getString(R.string.tickets_sell_with_seatgeek))
        moduleBase.setLeftClickListener {
            moduleBase.getContext().isDeviceConnected {
                openWeb(makeUrl()).invoke()
            }
        }
        return moduleBase
    }

    private fun makeUrl(): String {
        val url = StringBuilder()
        url.append("https://seatgeek.com/sell")
        // A null or blank eventId leaves the URL without a query; an id "abc" appends
        // "?event=abc".
        eventId?.takeIf { it.isNotBlank() }?.let {
            url.append("?event=$eventId")
        }
        return url.toString()
    }

    /**
     * Returns a deferred action that the click handler invokes at once; the property is copied to
     * a local value so the null check holds inside the lambdas.
     */
    private fun openWeb(url: String): () -> Any {
        val cookieData = this.cookieData
        return if (cookieData != null) {
            {
                CookieResolver().openWebWithCookie(context, cookieData.host, url, cookieData.cookieName, eventSource)
            }
        } else {
            {
                context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
            }
        }
    }

}
