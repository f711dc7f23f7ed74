/*
 * Opens the order-upgrade page in an external browser. It first stores the user's access token as
 * a cookie on the upgrade host so that the page receives it.
 */
package com.dranotix.tickets.orderupgrade

import android.content.Context
import android.webkit.CookieManager
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.TmxWebUriHelper

class OrderUpgrade {

    fun openOrderUpgradeWebView(context: Context, forClientID: String?) {
        val accessToken = TokenManager.getInstance(context)
            .getAccessToken(TMLoginApi.BackendName.HOST)
            ?.takeIf { it.isNotBlank() } // Fall back to the Archtics token when the host token is missing or blank
            ?: TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS)

        // A missing or blank token gives an empty string, and the page then opens with no cookie
        // set.
        val cookies = accessToken?.takeIf { it.isNotBlank() }?.let { getCookieString(it) } ?: ""

        CookieManager.getInstance().apply {
            if (cookies.isNotBlank()) {
                // The launch runs in setCookie's callback so the cookie is stored before the
                // browser opens; flush then writes it to persistent storage.
                setCookie(TmxGlobalConstants.HOST_AM_TICKETMASTER, cookies) {
                    launchWebView(forClientID, context)
                }
                flush()
            } else {
                launchWebView(forClientID, context)
            }
        }
    }

    private fun getCookieString(cookies: String): String {
        return "amsotc=$cookies;"
    }

    private fun launchWebView(forVenue: String?, context: Context) {
        var url = TmxGlobalConstants.HOST_AM_TICKETMASTER

        // A non-blank client ID is appended directly to the host string, with no separator added.
        if (!forVenue.isNullOrBlank()) {
            url += forVenue
        }
        TmxWebUriHelper.openWebUriExternal(
            context,
            url
        )
    }
}
