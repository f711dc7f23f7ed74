/*
 * Activity that shows a web page whose URL and title arrive as intent extras, using shared util
 * helpers for the layout, toolbar, progress bar and back history. Pages can call into
 * MoreTicketActionsJSInterface through the JavaScript object named Android. It also collects the
 * shared MoreTicketActionsFlow state while its lifecycle scope lives, and it closes itself when
 * the web view part turns to Close or CloseWithDeeplink.
 */
package com.dranotix.tickets.moreticketactions

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.getUIComponents
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.onCreateSimpleWebView
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * This class is designed to wrap webview.
 */
class MoreTicketActionsWebView : AppCompatActivity() {

    companion object {
        const val TAG = "MoreTicketActionsWebView"
        const val PARAM_URL = "more_ticket_actions_webView_URL"
        const val PARAM_TITLE = "more_ticket_actions_webView_TITLE"
    }

    /**
     * Assigned in onCreate from the UI components that onCreateSimpleWebView builds, so reading it
     * before then throws.
     */
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()
        webView = getUIComponents().webView
        webView.setupHistoryNavigation(TAG)

        with(intent) {
            val url = getStringExtra(PARAM_URL)
            val title = getStringExtra(PARAM_TITLE)
            setupToolbar(
                getUIComponents().toolbar,
                webView,
                getUIComponents().backIcon,
                getUIComponents().textButtonColor,
                title, url!!
            )
            webView.loadPage(url, getUIComponents().progressBar.getProgressWebViewClient())
            webView.addJavascriptInterface(MoreTicketActionsJSInterface(this@MoreTicketActionsWebView), "Android")
        }

        subscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        optionsItemSelected(item)

    private fun subscribe() {
        lifecycleScope.launch {
            // collectLatest cancels the handling of a state when a newer one arrives, and only
            // webViewState is looked at here.
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
                when (it.webViewState) {
                    MoreTicketActionsState.WebViewState.Close -> {
                        finish()
                    }
                    is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                        finish()
                    }
                    else -> Unit
                }
            }
        }
    }
}
