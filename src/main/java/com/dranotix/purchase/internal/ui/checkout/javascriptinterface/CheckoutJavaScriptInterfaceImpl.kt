/*
 * Receives calls from the checkout page's JavaScript and forwards them into the app. Simple events
 * are logged with Timber and handed to nullable lambdas that the owner assigns. Analytics and ICCP
 * purchase events go straight to checkoutWebListener. An unassigned lambda drops its event, so
 * owners must set them before the page fires events. WebView runs these methods on its own bridge
 * thread, not the main thread, so receivers that touch views must switch threads.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import android.webkit.JavascriptInterface

import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.dranotix.foundation.UalUtils
import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.transaction.TransactionEvent
import com.dranotix.purchase.toDiscoveryCart
import com.dranotix.purchase.toDiscoveryProductList
import com.dranotix.purchase.toDiscoveryTransaction

import timber.log.Timber

class CheckoutJavaScriptInterfaceImpl constructor(override val checkoutWebListener: CheckoutWebListener) : CheckoutJavaScriptInterface(checkoutWebListener) {
    /**
     * Every callback starts null, and each call uses ?., so an event fired before assignment does
     * nothing.
     */
    override var onShowError: ((errorMessage: String) -> Unit)? = null
    override var onOrderCompleted: ((ticketPurchaseDetails: String) -> Unit)? = null
    override var onStartAnimation: (() -> Unit)? = null
    override var onStopAnimation: (() -> Unit)? = null
    override var onViewUpsell: (() -> Unit)? = null
    override var onViewBilling: (() -> Unit)? = null
    override var onViewShipping: (() -> Unit)? = null
    override var onCartTimerUpdated: ((cartTimerDate: String) -> Unit)? = null
    override var onAppviewGoToMyEvents: ((cartTimerDate: String) -> Unit)? = null

    @JavascriptInterface
    override fun cartExpirationTimerDidUpdate(timeRemaining: String) {
        Timber.i("CheckoutJavaScriptInterfaceImpl.cartExpirationTimerDidUpdate -> $timeRemaining")
        onCartTimerUpdated?.invoke(timeRemaining)
    }

    @JavascriptInterface
    override fun startAnimating() {
        Timber.i("CheckoutJavaScriptInterfaceImpl.startAnimating")
        onStartAnimation?.invoke()
    }

    @JavascriptInterface
    override fun stopAnimating() {
        Timber.i("CheckoutJavaScriptInterfaceImpl.stopAnimating")
    }

    @JavascriptInterface
    override fun presentError(error: String) {
        Timber.i("CheckoutJavaScriptInterfaceImpl.presentError")
        onShowError?.invoke(error)
    }

    @JavascriptInterface
    override fun didCompleteOrder(json: String) {
        Timber.i("CheckoutJavaScriptInterfaceImpl.didCompleteOrder")

        onOrderCompleted?.invoke(json)
    }

    @JavascriptInterface
    override fun viewUpsells() {
        onViewUpsell?.invoke()
    }

    @JavascriptInterface
    override fun viewBilling() {
        onViewShipping?.invoke()
    }

    @JavascriptInterface
    override fun viewShipping() {
        onViewBilling?.invoke()
    }

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        // Parses the event into typed objects for the cart and product list. The same raw string
        // is flattened below for the cleaning helpers.
        val addToCartEventObj = Gson().fromJson(json, AddToCartEvent::class.java)
        var cleanedProduct = UalUtils.getCart(addToCartEventObj)
        // Only when UalUtils.getCart yields a cart is anything reported; a null result drops the
        // event silently.
        if (cleanedProduct != null) {
            // Flattens nested JSON into dotted-path keys, so {"cart":{"id":1}} becomes cart.id →
            // 1, which the clean helpers read.
            val cartFlat = JsonFlattener.flattenAsMap(json)
            var cleanedProducts = UalUtils.cleanProductsList(
                addToCartEventObj.cart?.products,
                cartFlat
            )
            var cleanedAddToCart = UalUtils.cleanAddToCart(cartFlat)

            // The cleaned cart and products are converted to discovery types, then passed with the
            // cleaned add-to-cart map.
            this.checkoutWebListener.didAddToCart(
                cleanedProduct.toDiscoveryCart(),
                cleanedProducts.toDiscoveryProductList(),
                cleanedAddToCart
            )
        }
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        val transactionEventObj = Gson().fromJson(json, TransactionEvent::class.java)
        // Mirrors the add-to-cart path: a null transaction drops the event, otherwise the
        // flattened JSON feeds the product and transaction cleaners.
        var cleanedProduct = UalUtils.getTransaction(transactionEventObj)
        if (cleanedProduct != null) {
            val transactionFlat = JsonFlattener.flattenAsMap(json)
            var cleanedProducts = UalUtils.cleanProductsList(
                transactionEventObj.transaction?.products,
                transactionFlat
            )
            var cleaned = UalUtils.cleanTransaction(transactionFlat)

            this.checkoutWebListener.didTransaction(
                cleanedProduct.toDiscoveryTransaction(),
                cleanedProducts.toDiscoveryProductList(),
                cleaned
            )
        }
    }

    @JavascriptInterface
    override fun appviewGoToMyEvents(json: String) {
        Timber.i("XXX-CheckoutJavaScriptInterfaceImpl appviewGoToMyEvents json: $json")

        onAppviewGoToMyEvents?.invoke(json)
    }

    @JavascriptInterface
    override fun onTicketPurchaseCompleted(purchaseDetails: String) {
        Timber.i("CheckoutJavaScriptInterfaceImpl.onTicketPurchaseCompleted")

        // Unlike the lambda events, this always reaches the listener, because checkoutWebListener
        // is a non-null constructor value.
        this.checkoutWebListener.didICCPTransaction(purchaseDetails)
    }
}
