/*
 * Shows a web page in an activity. The URL and title come from intent extras, and the views come
 * from getUIComponents. The page is loaded with a client built around the progress bar. The
 * activity also joins the shared MoreTicketActionsFlow: it dispatches an opening event, then
 * collects state and finishes itself when the state asks the web view to close.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SimpleWebView : AppCompatActivity() {

    companion object {
        const val PARAM_URL = "simple_webView_URL"
        const val PARAM_TITLE = "simple_webView_TITLE"
        const val PARAM_TOKEN = "simple_webView_TOKEN"
        const val TAG = "SimpleWebView"
    }

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()

        webView = getUIComponents().webView

        webView.setupHistoryNavigation(TAG)

        val intent = intent
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)

        val toolbar = getUIComponents().toolbar
        val backIcon = getUIComponents().backIcon
        val textButtonColor = getUIComponents().textButtonColor
        
        // url!! makes PARAM_URL a required extra: starting the activity without it throws
        // NullPointerException here, before any page is loaded.
        setupToolbar(toolbar, webView, backIcon, textButtonColor, title, url!!)

        webView.loadPage(url, getUIComponents().progressBar.getProgressWebViewClient())

        webView.addJavascriptInterface(MoreTicketActionsJSInterface(this@SimpleWebView), "Android")
        
        // The dispatch runs in lifecycleScope, so it is cancelled with the activity, and
        // subscribe() starts without waiting for it to finish.
        lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnTransferSellArchticsClicked)
        }
        subscribe()
    }

    private fun subscribe() {
        lifecycleScope.launch {
            // collectLatest cancels the handling of one state when a newer state arrives.
            // Collection ends when lifecycleScope is cancelled.
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
                when (val webViewState = state.webViewState) {
                    is MoreTicketActionsState.WebViewState.Close -> {
                        finish()
                    }
                    is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                        // Both close states end the activity the same way, and the deeplink in
                        // CloseWithDeeplink is not read here.
                        finish()
                    }
                    is MoreTicketActionsState.WebViewState.Idle -> {
                    }
                    is MoreTicketActionsState.WebViewState.Start -> {
                    }
                    is MoreTicketActionsState.WebViewState.StartTransferSell -> {
                        // This sends a new event into the same flow that this loop collects.
                        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu handling is passed on with this activity as its target.
        return optionsItemSelected(item)
    }
}
