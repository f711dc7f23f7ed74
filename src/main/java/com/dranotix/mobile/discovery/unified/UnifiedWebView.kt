/*
 * Lets any view type push login status to page JavaScript, but the call is dropped unless the
 * implementer is itself a WebView.
 */
package com.dranotix.mobile.discovery.unified

import android.webkit.WebView

interface UnifiedWebView {
    fun appviewLoginStatusUpdated(loggedIn: Boolean) =
        forWebView { UnifiedWebViewUtil.appviewLoginStatusUpdated(it, loggedIn) }

    // Runs the action only when the implementing object is itself a WebView
    fun forWebView(action: (WebView) -> Any) {
        if (this is WebView) action(this)
    }
}
