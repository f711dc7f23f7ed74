/*
 * Defines the methods a checkout web page may call from JavaScript, plus the nullable callbacks an
 * implementation fires in response. Each bridge method keeps @JavascriptInterface, because WebView
 * hides unannotated methods from page script. The listener also goes to the UnifiedJsInterface
 * base, so both levels reach one object.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import android.webkit.JavascriptInterface

import com.dranotix.mobile.discovery.unified.UnifiedJsInterface

/**
 * Declared open so a subclass can re-declare the listener as its own constructor property.
 */
abstract class CheckoutJavaScriptInterface(open val checkoutWebListener: CheckoutWebListener) : UnifiedJsInterface(checkoutWebListener) {
    @JavascriptInterface
    abstract fun cartExpirationTimerDidUpdate(timeRemaining: String)

    @JavascriptInterface
    abstract fun startAnimating()

    @JavascriptInterface
    abstract fun stopAnimating()

    @JavascriptInterface
    abstract fun presentError(error: String)

    @JavascriptInterface
    abstract fun didCompleteOrder(jsonResponse: String)

    // ICCP JavaScript Interface
    @JavascriptInterface
    abstract fun onTicketPurchaseCompleted(purchaseDetails: String)

    /**
     * Takes the page's payload as a raw string, leaving any parsing to the receiver.
     */
    @JavascriptInterface
    abstract fun appviewGoToMyEvents(purchaseDetails: String)

    @JavascriptInterface
    abstract fun viewUpsells()

    @JavascriptInterface
    abstract fun viewBilling()

    @JavascriptInterface
    abstract fun viewShipping()

    // Callbacks for JavaScript
    abstract var onShowError: ((errorMessage: String) -> Unit)?
    abstract var onOrderCompleted: ((ticketPurchaseDetails: String) -> Unit)?
    abstract var onStartAnimation: (() -> Unit)?
    abstract var onStopAnimation: (() -> Unit)?
    abstract var onViewUpsell: (() -> Unit)?
    abstract var onViewBilling: (() -> Unit)?
    abstract var onViewShipping: (() -> Unit)?
    abstract var onCartTimerUpdated: ((cartTimerDate: String) -> Unit)?
    abstract var onAppviewGoToMyEvents: ((cartTimerDate: String) -> Unit)?
}
