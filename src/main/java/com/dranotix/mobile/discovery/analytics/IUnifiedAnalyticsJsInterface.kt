/*
 * The analytics calls a unified web page makes on the JavaScript interface, each with a JSON
 * payload.
 */
package com.dranotix.mobile.discovery.analytics

import android.webkit.JavascriptInterface

interface IUnifiedAnalyticsJsInterface {
    @JavascriptInterface
    fun appviewLogPageView(json: String)

    @JavascriptInterface
    fun appviewLogAction(json: String)

    @JavascriptInterface
    fun appviewTransactionEvent(json: String)

    @JavascriptInterface
    fun appviewAddToCartEvent(json: String)
}
