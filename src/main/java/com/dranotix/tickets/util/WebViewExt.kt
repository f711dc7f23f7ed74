/*
 * Extension helpers for in-app web pages: loading a URL with JavaScript and DOM storage, showing a
 * progress bar while pages load, wiring up the toolbar and the back key, and building a cookie
 * from a stored access token. getUIComponents looks its views up in the content view, so it must
 * run after onCreateSimpleWebView has set the layout. setupToolbar installs a WebChromeClient and
 * loadPage installs a WebViewClient, so neither overwrites the other.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface")
fun WebView.loadPage(url: String, wvClient: WebViewClient = WebViewClient()) {
    // History is cleared first and the client is set before loading. The new page therefore starts
    // a fresh back stack, and its callbacks reach wvClient.
    clearHistory()

    webViewClient = wvClient


    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
        // Inside apply, loadUrl resolves to the WebView, not to the settings. It runs after the
        // settings are applied, so the first load already has JavaScript enabled.
        loadUrl(url)
    }
}

fun ProgressBar.getProgressWebViewClient(): WebViewClient {
    return object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (context != null) visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgressBar()
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Hiding here too lets the bar disappear once content is visible, before loading
            // finishes. Later calls to hide it again change nothing.
            hideProgressBar()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            hideProgressBar()
        }

        fun hideProgressBar() {
            // INVISIBLE keeps the bar's layout space, so nearby views do not shift when it
            // toggles.
            if (context != null) visibility = View.INVISIBLE
        }
    }
}


fun AppCompatActivity.optionsItemSelected(item: MenuItem): Boolean {
    return item.itemId.let { id ->
        when (id) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                onOptionsItemSelected(item)
            }
        }
    }
}


fun TokenManager.getCookieByToken(cookieName: String, eventSource: EventSource): String {
    // Yields an empty string when the source has no backend name or the stored token is null or
    // blank. Example: cookie name a and token t give a=t;.
    return eventSource.toBackendName()?.let { getAccessToken(it) }?.takeIf { it.isNotBlank() }?.let {
        getCookieString(cookieName, it)
    } ?: ""
}

fun getCookieString(cookieName: String, token: String) = "$cookieName=$token;"

// The back key jumps straight to the first page in the history.
fun WebView.setupHistoryNavigation(tag: String) {
    setOnKeyListener { _, di, event ->
        if (di == KeyEvent.KEYCODE_BACK && canGoBack()) {
            val backForwardQuery = copyBackForwardList()
            var i: Int = backForwardQuery.size - 1
            // Negates the step count. With 4 entries, i becomes 3 and then 3 - 6 = -3, which moves
            // back three pages to the first one.
            i -= i * 2
            Log.d(tag, "going back by ${i}")
            if (event.action == KeyEvent.ACTION_DOWN && canGoBackOrForward(i)) {
                goBackOrForward(i)
            }
            // Returning true consumes the key, so the default handling does not also run. Other
            // keys, or the back key with nothing to go back to, pass on.
            true
        } else
            false
    }
}

fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
    webView: WebView,
    backIcon: Drawable,
    textButtonColor: Int,
    title: String?,
    url: String
) {
    toolbar.setBackgroundColor(TMTicketsBrandingColor.getHeaderColor(this))
    backIcon.let {
        it.setColorFilter(textButtonColor, PorterDuff.Mode.SRC_ATOP)
        toolbar.navigationIcon = it
    }
    toolbar.setTitleTextColor(textButtonColor)
    if (title.isNullOrBlank()) {
        toolbar.title = url
        // With no title given, the URL is shown until the page reports its own title. This
        // replaces any chrome client already set on the WebView.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, s: String) {
                toolbar.title = s
            }
        }
    } else {
        toolbar.title = title
    }
    toolbar.setNavigationOnClickListener {
        finish()
    }
    setSupportActionBar(toolbar)
}

fun AppCompatActivity.onCreateSimpleWebView() {
    CommonUtils.changeStatusBarColor(
        this.window,
        this
    )
    setContentView(R.layout.tickets_view_tmx_login_view)
}

fun AppCompatActivity.getUIComponents() : SimpleWebViewComponent {
    return SimpleWebViewComponent(
        findViewById(R.id.tickets_login_webview),
        findViewById(R.id.tickets_login_toolbar),
        resources.getDrawable(R.drawable.tickets_ic_arrow_back),
        resources.getColor(
            if (TMTicketsThemeUtil.getTheme(this) == TMTicketsTheme.DARK) {
                R.color.tickets_tm_black
            } else {
                R.color.tickets_white
            }
        ),
        findViewById(R.id.tickets_duallogin_progress)
    )
}
