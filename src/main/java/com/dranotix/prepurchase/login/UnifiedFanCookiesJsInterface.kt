/*
 * Receives calls from page JavaScript and forwards each one to a UnifiedFanCookiesListener,
 * passing any JSON text along unparsed. @Keep keeps the method names intact so that the page can
 * still reach them.
 */
package com.dranotix.prepurchase.login

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.dranotix.foundation.UnifiedFanCookiesListener

@Keep
class UnifiedFanCookiesJsInterface(listener: UnifiedFanCookiesListener) :
    IUnifiedFanCookiesJsInterface {
    /**
     * Nullable so that setListener(null) turns every bridge call into a silent no-op.
     */
    private var listener: UnifiedFanCookiesListener? = listener

    /**
     * Called by the JS on the page.
     *
     * @param json the JSON string extra parameters
     */
    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        listener?.onShowSignIn(json)
    }

    /**
     * Called by the JS on the page.
     */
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

    /**
     * Called by the JS on the page.
     *
     * @param json the JSON string passed by the page
     */
    @JavascriptInterface
    override fun appviewInitMFA(
        json: String
    ) {
        listener?.onInitMFA(json)
    }

    /**
     * UnifiedJsInterface also calls this, which keeps this bridge's listener in step with its own.
     */
    @VisibleForTesting
    fun setListener(listener: UnifiedFanCookiesListener?) {
        this.listener = listener
    }
}
