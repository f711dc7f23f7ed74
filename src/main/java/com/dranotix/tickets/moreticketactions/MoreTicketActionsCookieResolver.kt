/*
 * Builds an Intent that opens MoreTicketActionsWebView on a given URL, and first stores the user's
 * access token as a cookie for the given host when a token exists. openWebWithCookie chooses the
 * token, formats it with getCookieString and hands it to the WebView cookie store, while
 * launchWebView creates the Intent.
 */
package com.dranotix.tickets.moreticketactions

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

/**
 * Provides Intent for launching MoreTicketActionsWebView after
 * obtaining access tokens required to serve request for
 * More Ticket Action pages.
 */
class MoreTicketActionsCookieResolver {

    /**
     * Obtains access token and stores it as a cookie
     * for the given host, then returns
     * Intent to start WebView
     *
     * @param context - Context
     * @param host - host URL
     * @param url - URL to navigate to
     * @param cookieName - name of cookie
     * that carries the access token
     *
     * @return Intent to launch MoreTicketActionsWebView
     */
    fun openWebWithCookie(context: Context, host: String, url: String, cookieName: String): Intent {
        // Prefers the ARCHTICS token; a null or blank one falls back to the HOST token, which may
        // itself be null.
        val accessToken = TokenManager.getInstance(context)
            .getAccessToken(TMLoginApi.BackendName.ARCHTICS)
            ?.takeUnless { it.isNullOrBlank() }
            ?: TokenManager.getInstance(context)
                .getAccessToken(TMLoginApi.BackendName.HOST)

        var cookieString = ""
        // With no usable token the cookie string stays empty and nothing is stored.
        if (!accessToken.isNullOrBlank()) {
            cookieString =
                getCookieString(cookieName, accessToken)
        }

        val cookieManager = CookieManager.getInstance()
        val cookie = cookieString.takeIf { it.isNotBlank() }

        // setCookie stores the cookie before returning and flush then writes cookies to persistent
        // storage; with no cookie only the else branch runs.
        cookie?.let {
            cookieManager.setCookie(host, it)
            cookieManager.flush()
        } ?: launchWebView(url, context)

        // The returned Intent is built here, after the cookie has been set.
        return launchWebView(url, context)
    }

    /**
     * Sets cookie value in a cookie string
     *
     * @param cookieName - name of the cookie
     * @param value - access token value
     *
     * @return cookie string
     */
    fun getCookieString(cookieName: String, value: String): String {
        // For example, cookieName "token" and value "abc" give "token=abc;".
        return "$cookieName=$value" + ";"
    }

    /**
     * Provides Intent for launching MoreTicketActionsWebView
     *
     * @param url URL of page to navigate to
     * @param context  - context
     *
     * @return Intent to launch MoreTicketActionsWebView
     */
    fun launchWebView(url: String, context: Context): Intent {
        val webView = Intent(context, MoreTicketActionsWebView::class.java)
        // The receiving activity reads the URL under this extra key.
        webView.putExtra("more_ticket_actions_webView_URL", url)
        return webView
    }
}
