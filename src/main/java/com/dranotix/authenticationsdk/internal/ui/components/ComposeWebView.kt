/*
 * A web view showing a sign-in page. With forceNewSession the cookies of earlier sessions are
 * dropped first, so the page asks for the credentials again. Without a client of its own, page
 * redirects to the app's scheme are sent to [activity] as VIEW intents (the deep link the login
 * screen handles in onNewIntent).
 */
package com.dranotix.authenticationsdk.internal.ui.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun ComposeWebView(
    activity: Activity? = null,
    url: String,
    forceNewSession: Boolean,
    client: WebViewClient? = null
) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            if (forceNewSession) {
                CookieManager.getInstance().removeAllCookies(null)
            }
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = client ?: AppRedirectClient(activity)
                loadUrl(url)
            }
        }
    )
}

/** Loads http(s) pages itself and hands any other scheme (the app's redirect) to the activity. */
private class AppRedirectClient(private val activity: Activity?) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        if (uri.scheme == "http" || uri.scheme == "https") return false
        activity?.let {
            it.startActivity(
                Intent(Intent.ACTION_VIEW, uri, it, it.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
        return true
    }
}
