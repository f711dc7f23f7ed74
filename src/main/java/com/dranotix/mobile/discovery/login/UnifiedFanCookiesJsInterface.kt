/*
 * Forwards sign-in, login-refresh, login-status and MFA calls made by page JavaScript to a
 * UnifiedFanCookiesListener. Each @JavascriptInterface method does nothing else, so any thread hop
 * or JSON parsing is left to the listener.
 */
package com.dranotix.mobile.discovery.login

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting

@Keep
class UnifiedFanCookiesJsInterface(listener: UnifiedFanCookiesListener) : IUnifiedFanCookiesJsInterface {

    /**
     * Nullable so that setListener(null) can detach it, after which every bridge call quietly does
     * nothing.
     */
    private var listener: UnifiedFanCookiesListener? = listener

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        listener?.onShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        listener?.onShowSignIn()
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        listener?.onUpdateLogin()
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        listener?.onLoginStatusRequested()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        listener?.onInitMFA(json)
    }

    @VisibleForTesting
    fun setListener(listener: UnifiedFanCookiesListener?) {
        this.listener = listener
    }
}
