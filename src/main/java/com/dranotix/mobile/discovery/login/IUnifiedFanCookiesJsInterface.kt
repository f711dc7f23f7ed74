/*
 * The login calls a unified web page makes on the JavaScript interface.
 */
package com.dranotix.mobile.discovery.login

import android.webkit.JavascriptInterface

interface IUnifiedFanCookiesJsInterface {
    @JavascriptInterface
    fun appviewShowSignIn(json: String)

    @JavascriptInterface
    fun appviewShowSignIn()

    @JavascriptInterface
    fun appviewUpdateLogin()

    @JavascriptInterface
    fun appviewGetLoginStatus()

    @JavascriptInterface
    fun appviewInitMFA(json: String)
}
