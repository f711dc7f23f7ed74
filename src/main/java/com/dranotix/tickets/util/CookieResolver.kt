/*
 * Builds a web-view Intent for a URL, first setting the user's access token as a cookie on the
 * given host when the event source yields a non-blank token. The token comes from TokenManager,
 * keyed by the source's backend name. getCookieString shapes the cookie, and launchWebView
 * produces the Intent through TmxWebUriHelper.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

class CookieResolver {

    public fun openWebWithCookie(context: Context, host: String, url: String, cookieName: String, eventSource : EventSource?) :Intent{
        val authToken = eventSource?.toBackendName()?.let {
            TokenManager.getInstance(context).getAccessToken(it)
        }
        // A null source, a missing token or a blank token all collapse to an empty string, which
        // skips the cookie step.
        val cookieString = (authToken?.ifBlank { null })?.let { token ->
            getCookieString(cookieName, token)
        } ?:""

        val cookieManager = CookieManager.getInstance()

        ((cookieString.ifBlank { null }) ?: null)?.let {
            cookieManager.setCookie(host, cookieString) {
                launchWebView(url, context)
            }
            cookieManager.flush()
        }?: launchWebView(url, context)

        return launchWebView(url, context)
    }

    public fun getCookieString(
        cookieName: String,
        value: String
    ): String {
        // For example, name "sid" and value "abc" give "sid=abc;".
        return "$cookieName=$value;"
    }

    public fun launchWebView(url: String, context: Context):Intent {
        return TmxWebUriHelper.openWebUriWebView(context, url)
    }

}
