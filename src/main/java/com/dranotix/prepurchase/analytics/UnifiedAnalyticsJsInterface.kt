/*
 * Receives analytics events from page JavaScript through methods marked @JavascriptInterface and
 * forwards them to a UnifiedAnalyticsListener. Each method takes a JSON string and turns it into a
 * map with the mapper or JsonFlattener. Where needed, it also parses typed objects with Gson. It
 * then cleans the data with UalUtils and calls the matching listener method. setListener can
 * replace the listener or set it to null, which silences every event.
 */
package com.dranotix.prepurchase.analytics

import android.webkit.JavascriptInterface
import androidx.annotation.VisibleForTesting
import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.dranotix.foundation.UalUtils
import com.dranotix.foundation.UnifiedAnalyticsListener
import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.foundation.entity.transaction.TransactionEvent
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import org.json.JSONException
import timber.log.Timber

/**
 * The class is simple PrePurchase wrapper over
 * [IUnifiedAnalyticsJsInterface]
 */
open class UnifiedAnalyticsJsInterface(
    listener: UnifiedAnalyticsListener,
    private val mapper: UALPageViewMapper
) : IUnifiedAnalyticsJsInterface {

    /**
     * Nullable copy of the constructor argument so setListener can detach it; every call site uses
     * a safe call.
     */
    private var listener: UnifiedAnalyticsListener? = listener

    @JavascriptInterface
    @Throws(JSONException::class)
    override fun appviewLogPageView(json: String) {
        // Parsing errors from the mapper surface as JSONException, which the annotation declares
        // to Java callers.
        val params = mapper.jsonStringToMap(json)
        listener?.didViewPage(UalUtils.cleanMap(params))
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        val params = JsonFlattener.flattenAsMap(json)
        listener?.didPerformActionWith(UalUtils.cleanAction(params))
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        // The same string is parsed twice: the typed object supplies the transaction and its
        // products, and the flattened map supplies the keys the clean helpers read.
        val transaction = Gson().fromJson(json, TransactionEvent::class.java)
        // When UalUtils finds no usable transaction, the event is dropped before any flattening
        // and the listener is not called.
        val validEvent: Transaction = UalUtils.getTransaction(transaction) ?: return
        val params = JsonFlattener.flattenAsMap(json)
        val products: List<Product> =
            UalUtils.cleanProductsList(transaction.transaction?.products, params)
        listener?.didTransaction(
            validEvent,
            products,
            UalUtils.cleanTransaction(params)
        )
    }

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        val addToCartEvent = Gson().fromJson(json, AddToCartEvent::class.java)
        // Same flow as transactions: an event without a usable cart stops here and never reaches
        // the listener.
        val validCart: Cart = UalUtils.getCart(addToCartEvent) ?: return
        val params = JsonFlattener.flattenAsMap(json)
        val products: List<Product> =
            UalUtils.cleanProductsList(addToCartEvent.cart?.products, params)
        listener?.didAddToCart(
            validCart,
            products,
            UalUtils.cleanAddToCart(params)
        )
    }

    @VisibleForTesting
    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }

    /**
     * Only writes an info log; the listener is not notified.
     */
    @JavascriptInterface
    override fun displayNativeLocationSelector() {
        Timber.i("International Requesting Native Location Selector")
    }

    /**
     * Ignores the JSON argument and only logs.
     */
    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        Timber.i("International Requesting Native Location Selector")
    }
}
