/*
 * Receives analytics calls from page JavaScript as JSON strings and forwards cleaned results to a
 * listener. Page views and actions are flattened and cleaned at once. Transaction and add-to-cart
 * events are first parsed with Gson into a header, and the call returns without notifying when
 * that header is null; only then is the JSON flattened for product attributes and the key map.
 */
package com.dranotix.mobile.discovery.analytics

import android.webkit.JavascriptInterface
import androidx.annotation.VisibleForTesting
import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

class UnifiedAnalyticsJsInterface(listener: UnifiedAnalyticsListener): IUnifiedAnalyticsJsInterface {

    /**
     * Set from the constructor; while null, parsing still runs but nothing is delivered.
     */
    @VisibleForTesting
    var listener: UnifiedAnalyticsListener? = null

    init {
        this.listener = listener
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        val map = JsonFlattener.flattenAsMap(json)
        listener?.didViewPage(UalUtils.cleanMap(map))
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        val map = JsonFlattener.flattenAsMap(json)
        listener?.didPerformActionWith(UalUtils.cleanAction(map))
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        // Gson returns null for an empty string, which getTransaction treats as invalid; malformed
        // JSON throws out of this call.
        val transactionEvent = Gson().fromJson(json, TransactionEvent::class.java)

        val ualTransaction = UalUtils.getTransaction(transactionEvent) ?: return
        val mapFlatAttributes = JsonFlattener.flattenAsMap(json)
        val ualProducts = UalUtils.cleanProductsList(transactionEvent?.transaction?.products, mapFlatAttributes)
        listener?.didTransaction(ualTransaction, ualProducts, UalUtils.cleanTransaction(mapFlatAttributes))
    }

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        val addToCartEvent = Gson().fromJson(json, AddToCartEvent::class.java)

        val ualCart = UalUtils.getCart(addToCartEvent) ?: return
        val flatResponseMap = JsonFlattener.flattenAsMap(json)
        val listOfProductItemFromResponse = addToCartEvent?.cart?.products
        val cleanProducts = UalUtils.cleanProductsList(listOfProductItemFromResponse, flatResponseMap)
        listener?.didAddToCart(ualCart, cleanProducts, UalUtils.cleanAddToCart(flatResponseMap))
    }
}
