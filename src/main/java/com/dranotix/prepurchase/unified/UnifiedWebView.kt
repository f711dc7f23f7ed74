/*
 * Lets a WebView subclass push login-status changes to its page through UnifiedWebViewUtil.
 */
package com.dranotix.prepurchase.unified

import android.webkit.WebView

internal interface UnifiedWebView {
    /**
     * Called when the login status of the user is changed.
     *
     * @param loggedIn if the user is logged in.
     */
    fun appviewLoginStatusUpdated(loggedIn: Boolean) {
        forWebView { UnifiedWebViewUtil.appviewLoginStatusUpdated(it, loggedIn) }
    }

    /**
     * Runs the action if this is a WebView.
     */
    fun forWebView(action: (WebView) -> Any) {
        // Any implementer that is not a WebView skips the action silently.
        if (this is WebView) {
            action(this)
        }
    }
}
