/*
 * Declares the callbacks a WebView page can invoke from JavaScript: analytics events passed as
 * string payloads, plus a request to show the native location selector.
 */
package com.dranotix.prepurchase.analytics;

import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public interface IUnifiedAnalyticsJsInterface {

    @JavascriptInterface
    void appviewTransactionEvent(@NotNull String payload);

    /**
     * Implementations may let a JSONException escape here, unlike the other callbacks.
     */
    @JavascriptInterface
    void appviewLogPageView(@NotNull String payload) throws JSONException;

    @JavascriptInterface
    void appviewLogAction(@NotNull String payload);

    @JavascriptInterface
    void appviewAddToCartEvent(@NotNull String payload);

    @JavascriptInterface
    void appviewTmPromotedClick(@NotNull String payload);

    @JavascriptInterface
    void displayNativeLocationSelector();

}
