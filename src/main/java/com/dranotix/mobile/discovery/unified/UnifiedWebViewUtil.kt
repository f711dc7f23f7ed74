/*
 * Builds JavaScript calls that report login status and MFA results back to the page, runs them in
 * the given WebView on the main thread and returns the call text. A null WebView skips running the
 * call but still returns the text.
 */
package com.dranotix.mobile.discovery.unified

import android.os.Looper
import android.webkit.WebView
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic

@Keep
object UnifiedWebViewUtil {

    @JvmStatic
    @Keep
    fun appviewLoginStatusUpdated(webView: WebView?, loggedIn: Boolean): String {
        val jsMethod = "appviewLoginStatusUpdated($loggedIn)"
        webView?.also {
            // evaluateJavascript must run on the main thread, so calls from other threads are
            // queued with post; for example, true becomes appviewLoginStatusUpdated(true).
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                webView.post { callJsMethod(it, jsMethod) }
            }
        }
        return jsMethod
    }

    @JvmStatic
    @Keep
    fun appviewMfaCompletedSuccess(webView: WebView?, dvt: String): String {
        val jsMethod = "appviewInitMFACompleted({\"success\": true, \"dvt\": \"$dvt\"})"
        webView?.also {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                webView.post { callJsMethod(it, jsMethod) }
            }
        }
        return jsMethod
    }

    @JvmStatic
    @Keep
    fun appviewMfaCompletedFailure(webView: WebView?, errorString: String): String {
        // errorString is placed verbatim after the success field, so it must already be key-value
        // text that fits inside the object literal.
        val jsMethod = "appviewInitMFACompleted({\"success\": false,  $errorString})"
        webView?.also {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                webView.post { callJsMethod(it, jsMethod) }
            }
        }
        return jsMethod
    }

    @JvmStatic
    @Keep
    fun getMfaParams(mfaString: String): Map<String, Any> {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return Gson().fromJson(mfaString, type)
    }


    @Keep
    private fun callJsMethod(webView: WebView, method: String){
        webView.evaluateJavascript(method, null)
    }
}
