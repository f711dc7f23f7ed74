/*
 * Relays events reported by a web page's script bridge to the hosting screen through optional
 * callbacks. Each method logs the event name with Timber and then invokes the matching nullable
 * lambda. If the host has not set that lambda, the event is dropped after logging, and nothing is
 * queued for later. Page-view and user-action maps are first turned into typed objects by the
 * injected mappers. The host must therefore assign its callbacks before the page starts reporting.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import timber.log.Timber

internal class TicketWebViewListenerImpl(
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper
) : TicketWebViewListener {

    /**
     * The callbacks are plain mutable properties with no synchronization, so whichever value is
     * set at the moment of an event is the one invoked.
     */
    var onViewList: (() -> Unit)? = null
    var onViewMap: (() -> Unit)? = null
    var onViewOfferCard: (() -> Unit)? = null
    var onError: ((String) -> Unit)? = null
    var onStopAnimation: (() -> Unit)? = null
    var onStartAnimation: (() -> Unit)? = null
    var onShowSignInCallback: (() -> Unit)? = null
    var onUpdateLoginCallback: (() -> Unit)? = null
    /**
     * These overridden callbacks belong to the TicketWebViewListener contract, so callers holding
     * only the interface can set them, while the ones above are reachable only through this class.
     */
    override var onInitMFACallback: ((String) -> Unit)? = null
    override var onLoginStatusRequestedCallback: (() -> Unit)? = null
    override var onShowSignInWithJsonCallback: ((String) -> Unit)? = null
    override var onPageViewed: ((UALPageView) -> Unit)? = null
    override var onActionPerformed: ((UALUserAction) -> Unit)? = null
    override var didViewQueueIt: ((String) -> Unit)? = null

    override fun didViewList() {
        Timber.i("TicketWebViewListener.didViewList")
        onViewList?.invoke()
    }

    override fun didViewMap() {
        Timber.i("TicketWebViewListener.didViewMap")
        onViewMap?.invoke()
    }

    override fun didViewOfferCard() {
        Timber.i("TicketWebViewListener.didViewOfferCard")
        onViewOfferCard?.invoke()
    }

    /**
     * When this object is added to a WebView, page script can call annotated methods directly;
     * such calls arrive on a WebView background thread, so the callback runs there rather than on
     * the main thread.
     */
    @JavascriptInterface
    override fun didStopOfferCard() {
        Timber.i("TicketWebViewListener.didStopOfferCard")
        onViewList?.invoke()
    }

    override fun didViewQueueIt(json: String) {
        Timber.i("TicketWebViewListener.didViewQueueIt")
        didViewQueueIt?.invoke(json)
    }

    @JavascriptInterface
    override fun didPresentError(s: String?) {
        Timber.i("TicketWebViewListener.didPresentError")
        // A null message from the page is passed on as an empty string, so the callback's
        // parameter can stay non-null.
        onError?.invoke(s ?: "")
    }

    @JavascriptInterface
    override fun stopAnimating() {
        Timber.i("TicketWebViewListener.stopAnimating")
        onStopAnimation?.invoke()
    }

    @JavascriptInterface
    override fun startAnimating() {
        Timber.i("TicketWebViewListener.startAnimating")
        onStartAnimation?.invoke()
    }

    override fun onLoginStatusRequested() {
        Timber.i("TicketWebViewListener.onLoginStatusRequested")
        onLoginStatusRequestedCallback?.invoke()
    }

    override fun onShowSignIn() {
        Timber.i("TicketWebViewListener.onShowSignIn")
        onShowSignInCallback?.invoke()
    }

    override fun onUpdateLogin() {
        Timber.i("TicketWebViewListener.onUpdateLogin")
        onUpdateLoginCallback?.invoke()
    }

    override fun onInitMFA(json: String) {
        Timber.i("TicketWebViewListener.onInitMFA")
        onInitMFACallback?.invoke(json)
    }

    /**
     * The no-argument onShowSignIn goes to onShowSignInCallback, while this overload forwards its
     * JSON unchanged to onShowSignInWithJsonCallback.
     */
    override fun onShowSignIn(json: String) {
        Timber.i("TicketWebViewListener.onShowSignIn(json)")
        onShowSignInWithJsonCallback?.invoke(json)
    }

    override fun didViewPage(pageView: Map<String, String>) {
        Timber.i("TicketWebViewListener: didViewPage called")
        // The mapper runs even when onPageViewed is null, so the conversion, and any exception it
        // throws, happens whether or not anyone listens.
        val view = ualPageViewMapper.fromMap(pageView)
        onPageViewed?.invoke(view)
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        Timber.i("TicketWebViewListener: didPerformActionWith called")
        // Follows the same order as didViewPage: the map is converted first, then the typed action
        // is delivered.
        val action = ualUserActionMapper.fromMap(action)
        onActionPerformed?.invoke(action)
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
        Timber.i("TicketWebViewListener.didAddToCart")
    }

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
        Timber.i("TicketWebViewListener.didTransaction")
    }
}
