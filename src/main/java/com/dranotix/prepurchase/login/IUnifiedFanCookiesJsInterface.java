/*
 * Declares the sign-in callbacks a WebView page can invoke from JavaScript: show the sign-in
 * screen (with or without a JSON payload), report a login update, ask for the login status and
 * start multi-factor authentication.
 */
package com.dranotix.prepurchase.login;

import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.NotNull;

public interface IUnifiedFanCookiesJsInterface {

    @JavascriptInterface
    void appviewShowSignIn(@NotNull String json);

    @JavascriptInterface
    void appviewShowSignIn();

    @JavascriptInterface
    void appviewUpdateLogin();

    @JavascriptInterface
    void appviewGetLoginStatus();

    @JavascriptInterface
    void appviewInitMFA(@NotNull String json);
}
