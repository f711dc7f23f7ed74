/*
 * Declares the bridge that a ticket WebView's JavaScript calls into. Each @JavascriptInterface
 * method is an entry point the page can call, and each nullable function property is the native
 * handler that a subclass forwards that call to. The listener is passed to UnifiedJsInterface, and
 * the sign-in and login-status entry points defined there are logged here and then handed back up
 * unchanged.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import timber.log.Timber

/**
 * ticketWebViewListener is kept as a public property and also given to the superclass, so both
 * layers share one listener instance.
 */
internal abstract class TicketJavaScriptInterface(val ticketWebViewListener: TicketWebViewListener) :
    UnifiedJsInterface(ticketWebViewListener) {

    /**
     * Handlers are nullable vars so the owner can wire or clear them after construction,
     * separately from the entry points the page calls.
     */
    abstract var enableCalendar: (() -> Unit)?
    abstract var appSpaLoaded: ((String) -> Unit)?
    abstract var didViewQueueIt: ((jsonString: String) -> Unit)?
    @JavascriptInterface
    abstract fun appviewEnableCalendar()
    @JavascriptInterface
    abstract fun appviewSpaLoad(jsonString: String)
    @JavascriptInterface
    abstract fun appviewSignOut()

    abstract var onError: ((jsonString: String) -> Unit)?
    abstract var onStopAnimation: (() -> Unit)?
    abstract var onStartAnimation: (() -> Unit)?
    abstract var onShowSignInCallback: (() -> Unit)?
    abstract var onShowSignInWithJsonCallback: ((String) -> Unit)?
    abstract var onViewList: (() -> Unit)?
    abstract var onViewMap: (() -> Unit)?
    abstract var onViewOfferCard: (() -> Unit)?
    abstract var onInitMFACallback: ((String) -> Unit)?
    abstract var onLoginStatusRequestedCallback: (() -> Unit)?
    abstract var onUpdateLoginCallback: (() -> Unit)?
    @JavascriptInterface
    abstract override fun appviewInitMFA(json: String)
    @JavascriptInterface
    abstract fun onLoginStatusRequested()
    @JavascriptInterface
    abstract fun startAnimating()
    @JavascriptInterface
    abstract fun stopAnimating()
    @JavascriptInterface
    abstract fun viewQueueIt(jsonString: String)
    @JavascriptInterface
    abstract fun didPresentError(errorString: String?)
    @JavascriptInterface
    abstract fun onShowSignIn()
    /**
     * This overload and the no-argument one differ only in how many arguments they take, so the
     * page reaches one or the other by whether it passes an argument.
     */
    @JavascriptInterface
    abstract fun onShowSignIn(errorsJson: String)

    @JavascriptInterface
    abstract fun didViewList()
    @JavascriptInterface
    abstract fun didViewMap()
    @JavascriptInterface
    abstract fun didViewOfferCard()
    @JavascriptInterface
    abstract fun onUpdateLogin()

    abstract var onSignOut: (() -> Unit)?

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        // Only logs before delegating, so the call is traced while the handling stays in
        // UnifiedJsInterface.
        Timber.i("TicketJavaScriptInterface: appviewShowSignIn() called")
        super.appviewShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        Timber.i("TicketJavaScriptInterface: appviewGetLoginStatus called")
        super.appviewGetLoginStatus()
    }

}
