/*
 * Calls named JavaScript functions on a page's WebView with login and MFA results, and parses MFA
 * parameters from JSON. Each notifier builds the script text, runs it on the main thread and
 * returns the text even when the WebView is null.
 */
package com.dranotix.prepurchase.unified

import android.os.Looper
import android.webkit.WebView
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

@Keep
object UnifiedWebViewUtil {
    /**
     * Called when the login status of the user is changed.
     *
     * @param loggedIn if the user is logged in.
     */
    @JvmStatic
    @Keep
    fun appviewLoginStatusUpdated(webView: WebView?, loggedIn: Boolean): String {
        val loginMethod = "appviewLoginStatusUpdated($loggedIn)"

        webView?.apply {
            // evaluateJavascript must run on the UI thread, so calls from other threads are posted
            // to the view's queue; for loggedIn true the script is
            // appviewLoginStatusUpdated(true).
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(webView, loginMethod)
            } else {
                post { callJsMethod(webView, loginMethod) }
            }
        }
        return loginMethod
    }

    /**
     * Call this to notify the JS that MFA has completed.
     */
    @JvmStatic
    @Keep
    fun appviewMfaCompletedSuccess(webView: WebView?, dvt: String): String {
        // dvt is quoted and escaped so it cannot break out of the JS string literal
        val mfaCallBack = "appviewInitMFACompleted({\"success\": true, \"dvt\": ${JSONObject.quote(dvt)}})"

        webView?.apply {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(webView, mfaCallBack)
            } else {
                post { callJsMethod(webView, mfaCallBack) }
            }
        }
        return mfaCallBack
    }

    /**
     * Call this to notify the JS that MFA has completed.
     */
    @JvmStatic
    @Keep
    fun appviewMfaCompletedFailure(webView: WebView?, errorString: String): String {
        // errorString is inserted unquoted after the comma, so it must be complete object members;
        // for example, "error": "timeout" yields appviewInitMFACompleted({"success": false,
        // "error": "timeout"}).
        val mfaCallBack = "appviewInitMFACompleted({\"success\": false,  $errorString})"

        webView?.apply {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(webView, mfaCallBack)
            } else {
                post { callJsMethod(webView, mfaCallBack) }
            }
        }
        return mfaCallBack
    }

    @JvmStatic
    @Keep
    fun getMfaParams(mfaString: String): Map<String, Any> {
        // The TypeToken keeps the generic map type for Gson, and JSON numbers then come back as
        // Double values.
        val typeMap = object : TypeToken<Map<String, Any>>() {}.type
        return Gson().fromJson<Map<String, Any>>(mfaString, typeMap)
    }

    /**
     * Calls the jsMethod
     */
    @Keep
    private fun callJsMethod(webView: WebView, jsMethod: String) {
        webView.evaluateJavascript(jsMethod, null)
    }
}
