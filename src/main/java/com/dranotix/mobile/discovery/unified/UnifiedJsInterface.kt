/*
 * Presents one JavaScript bridge object that combines the analytics and fan-cookie bridges,
 * handing each appview method to whichever of ualJsInterface or ufcJsInterface implements it.
 * Because a WebView exposes one object per registered name, pages can reach both sets of methods
 * through a single registration. The listener is shared by all three objects, so it should be
 * changed through setListener to keep them in step.
 */
package com.dranotix.mobile.discovery.unified

import android.webkit.JavascriptInterface
import androidx.annotation.VisibleForTesting
import com.dranotix.mobile.discovery.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.mobile.discovery.login.IUnifiedFanCookiesJsInterface
import com.dranotix.mobile.discovery.login.UnifiedFanCookiesJsInterface

open class UnifiedJsInterface(
    @JvmField var listener: UnifiedWebListener?,
    @JvmField val ualJsInterface: UnifiedAnalyticsJsInterface,
    @JvmField val ufcJsInterface: UnifiedFanCookiesJsInterface
) : IUnifiedAnalyticsJsInterface,
    IUnifiedFanCookiesJsInterface {

    /**
     * Passes the same listener to both child bridges, which compiles only because
     * UnifiedWebListener serves as the listener type for both.
     */
    constructor(listener: UnifiedWebListener) : this(
        listener,
        UnifiedAnalyticsJsInterface(listener),
        UnifiedFanCookiesJsInterface(listener)
    )

    /**
     * Updates both children before this field; assigning the field alone would leave the children
     * calling the old listener.
     */
    @VisibleForTesting
    fun setListener(listener: UnifiedWebListener?) {
        ualJsInterface.listener = listener
        ufcJsInterface.setListener(listener)
        this.listener = listener
    }

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        ualJsInterface.appviewAddToCartEvent(json)
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        ufcJsInterface.appviewGetLoginStatus()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        ufcJsInterface.appviewInitMFA(json)
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        ualJsInterface.appviewLogAction(json)
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        ualJsInterface.appviewLogPageView(json)
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        ufcJsInterface.appviewShowSignIn()
    }

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        ufcJsInterface.appviewShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        ualJsInterface.appviewTransactionEvent(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        ufcJsInterface.appviewUpdateLogin()
    }
}
