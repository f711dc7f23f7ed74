/*
 * Turns each page call into a native handler call: every @JavascriptInterface method logs its name
 * through Timber and then invokes the matching function property with the page's argument. All
 * handlers start as null, so an entry point whose handler the owner never assigned only logs and
 * does nothing else. WebView runs these methods on its own bridge thread rather than the main
 * thread, so assigned handlers run there too and must switch to the UI thread before touching
 * views.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface
import timber.log.Timber

internal class TicketJavaScriptInterfaceImpl(ticketWebViewListener: TicketWebViewListener) :
    TicketJavaScriptInterface(ticketWebViewListener) {
    /**
     * Assign handlers before the page can call in: a call that arrives while its handler is still
     * null is dropped, not queued.
     */
    override var enableCalendar: (() -> Unit)? = null
    override var appSpaLoaded: ((String) -> Unit)? = null
    override var didViewQueueIt: ((jsonString: String) -> Unit)? = null
    override var onError: ((jsonString: String) -> Unit)? = null
    override var onStopAnimation: (() -> Unit)? = null
    override var onStartAnimation: (() -> Unit)? = null
    override var onShowSignInCallback: (() -> Unit)? = null
    override var onShowSignInWithJsonCallback: ((json: String) -> Unit)? = null
    override var onViewList: (() -> Unit)? = null
    override var onViewMap: (() -> Unit)? = null
    override var onViewOfferCard: (() -> Unit)? = null
    override var onInitMFACallback: ((String) -> Unit)? = null
    override var onLoginStatusRequestedCallback: (() -> Unit)? = null
    override var onUpdateLoginCallback: (() -> Unit)? = null
    override var onSignOut: (() -> Unit)? = null

    @JavascriptInterface
    override fun appviewEnableCalendar() {
        Timber.i("TicketJavaScriptInterface: appviewEnableCalendar called")
        enableCalendar?.invoke()
    }

    @JavascriptInterface
    override fun appviewSpaLoad(jsonString: String) {
        // This is the only entry point that writes its payload into the log; the others log just
        // the method name.
        Timber.i("TicketJavaScriptInterface: appviewSpaLoad called $jsonString")
        appSpaLoaded?.invoke(jsonString)
    }

    @JavascriptInterface
    override fun viewQueueIt(json: String) {
        Timber.i("TicketJavaScriptInterface: viewQueueIt called")
        didViewQueueIt?.invoke(json)
    }


    @JavascriptInterface
    override fun didPresentError(errorString: String?) {
        Timber.i("TicketJavaScriptInterface: didPresentError called")
        // A null error from the page is passed on as an empty string, so onError handlers never
        // receive null.
        onError?.invoke(errorString ?: "")
    }

    @JavascriptInterface
    override fun stopAnimating() {
        Timber.i("TicketJavaScriptInterface: stopAnimating called")
        onStopAnimation?.invoke()
    }

    @JavascriptInterface
    override fun startAnimating() {
        Timber.i("TicketJavaScriptInterface: startAnimating called")
        onStartAnimation?.invoke()
    }

    @JavascriptInterface
    override fun onShowSignIn() {
        Timber.i("TicketJavaScriptInterface: onShowSignIn called")
        onShowSignInCallback?.invoke()
    }

    @JavascriptInterface
    override fun onShowSignIn(json: String) {
        Timber.i("TicketJavaScriptInterface: onShowSignIn(json) called")
        onShowSignInWithJsonCallback?.invoke(json)
    }

    @JavascriptInterface
    override fun didViewList() {
        Timber.i("TicketJavaScriptInterface: didViewList called")
        onViewList?.invoke()
    }

    @JavascriptInterface
    override fun didViewMap() {
        Timber.i("TicketJavaScriptInterface: didViewMap called")
        onViewMap?.invoke()
    }

    @JavascriptInterface
    override fun didViewOfferCard() {
        Timber.i("TicketJavaScriptInterface: didViewOfferCard called")
        onViewOfferCard?.invoke()
    }

    @JavascriptInterface
    override fun onLoginStatusRequested() {
        Timber.i("TicketJavaScriptInterface: onLoginStatusRequested called")
        onLoginStatusRequestedCallback?.invoke()
    }
    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        Timber.i("TicketJavaScriptInterface: appviewInitMFA called")
        onInitMFACallback?.invoke(json)
    }
    @JavascriptInterface
    override fun onUpdateLogin() {
        Timber.i("TicketJavaScriptInterface: onUpdateLogin called")
        onUpdateLoginCallback?.invoke()
    }

    @JavascriptInterface
    override fun appviewSignOut() {
        Timber.i("TicketJavaScriptInterface: appviewSignOut called")
        // A sign-out from the page has no effect here beyond the log line unless onSignOut has
        // been set.
        onSignOut?.invoke()
    }
}
