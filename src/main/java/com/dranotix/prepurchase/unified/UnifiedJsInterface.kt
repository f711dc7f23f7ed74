/*
 * Exposes the analytics and fan-cookie bridges to page JavaScript as one object, so a single
 * interface registration answers every appview call. Each annotated method only delegates to one
 * of the two inner bridges, and those bridges hold the listener that receives events; the listener
 * field here is set alongside them.
 */
package com.dranotix.prepurchase.unified

import android.webkit.JavascriptInterface
import androidx.annotation.VisibleForTesting
import com.dranotix.foundation.UnifiedWebListener
import com.dranotix.prepurchase.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.prepurchase.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.login.IUnifiedFanCookiesJsInterface
import com.dranotix.prepurchase.login.UnifiedFanCookiesJsInterface

open class UnifiedJsInterface(
    @JvmField var listener: UnifiedWebListener?,
    @JvmField val ualJsInterface: UnifiedAnalyticsJsInterface,
    @JvmField val ufcJsInterface: UnifiedFanCookiesJsInterface
) : IUnifiedAnalyticsJsInterface,
    IUnifiedFanCookiesJsInterface {

    /**
     * Builds both inner bridges around the same listener, so that one UnifiedWebListener receives
     * analytics and sign-in events alike; the mapper goes only to the analytics bridge.
     */
    constructor(listener: UnifiedWebListener, mapper: UALPageViewMapper) :
        this(listener, UnifiedAnalyticsJsInterface(listener, mapper), UnifiedFanCookiesJsInterface(listener))

    @VisibleForTesting
    fun setListener(listener: UnifiedWebListener?) {
        // Replaces the listener in both inner bridges as well as here, because the inner bridges
        // deliver the events; setting only this field would leave them calling the old listener.
        ualJsInterface.setListener(listener)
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
    override fun appviewTmPromotedClick(json: String) {
        ualJsInterface.appviewTmPromotedClick(json)
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        ualJsInterface.appviewTransactionEvent(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        ufcJsInterface.appviewUpdateLogin()
    }

    @JavascriptInterface
    override fun displayNativeLocationSelector() {
        ualJsInterface.displayNativeLocationSelector()
    }
}
