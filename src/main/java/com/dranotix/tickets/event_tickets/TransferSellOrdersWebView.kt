/*
 * Shows a web page in an activity, taking the URL, an optional title and an event id from intent
 * extras. onCreate builds the web view and toolbar, loads the URL, registers a JavaScript bridge
 * named "android", and starts listening to a shared state flow. When that flow reports the Close
 * web-view state, the activity finishes and resets the shared state. The options menu has a help
 * item that opens help for the event. Companion helpers build the launch Intent and can first
 * store an auth cookie in the WebView CookieManager.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.getUIComponents
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.onCreateSimpleWebView
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class TransferSellOrdersWebView : AppCompatActivity() {

    /**
     * Comes from the SDK singleton as a weak reference. Both the reference and its target may be
     * null, so it is only used through null-safe calls.
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy { TicketsSDKSingleton.getContextMenuListener() }

    /**
     * Lazy, so it is first read by setupHistoryNavigation, after onCreateSimpleWebView has run.
     */
    private val webView: WebView by lazy { getUIComponents().webView }

    /**
     * Assigned only in setHelpVisibility, so reading it before the options menu is created throws.
     */
    lateinit var mHelpButton: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()
        webView.setupHistoryNavigation(TAG)
        intent.let {
            val url = it.getStringExtra(PARAM_URL)
            val title = it.getStringExtra(PARAM_TITLE)
            val toolbar = getUIComponents().toolbar
            val cancelButton = getUIComponents().backIcon
            val textButtonColor = getUIComponents().textButtonColor
            // Without a URL extra nothing is loaded and no bridge or subscription is set up. A
            // missing title is passed on as null.
            url?.let { address ->
                setupToolbar(toolbar, webView, cancelButton, textButtonColor, title, address)
                webView.loadPage(address, getUIComponents().progressBar.getProgressWebViewClient())
                // Page scripts reach MoreTicketActionsJSInterface through the global name
                // "android".
                webView.addJavascriptInterface(
                    MoreTicketActionsJSInterface(this),
                    "android"
                )
                subscribe()
            }
        }
    }

    private fun subscribe() {
        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
                // collectLatest handles only the newest state. After finishing, NoneAction is
                // dispatched so the shared state stops reporting Close to any later collector.
                if (it.webViewState == MoreTicketActionsState.WebViewState.Close) {
                    finish()
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.NoneAction)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        setHelpVisibility(menu)

        return true
    }

    private fun setHelpVisibility(menu: Menu) {
        mHelpButton = menu.findItem(R.id.action_help)
        // The item is shown only when all three checks pass. For example, isFrench being true
        // hides it even inside the TM app.
        mHelpButton.isVisible =
            CommonUtils.checkIfTmApp(this) && !DeviceIdUtils.isFrench() && TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help tap is consumed and returns true even when the listener or the event id is
        // missing, so nothing else handles it.
        if (item.itemId == R.id.action_help) {
            if (contextMenuListener != null) {
                intent.getStringExtra(EVENT_ID)?.let { eventId ->
                    contextMenuListener?.get()?.openHelp(this, eventId)
                    UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                        UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName)
                    )
                }
            }
            return true
        }
        // All other items go to the shared optionsItemSelected helper.
        return optionsItemSelected(item)
    }

    companion object {
        const val PARAM_URL = "TransferSellOrdersWebViewUrl"
        const val PARAM_TITLE = "TransferSellOrdersWebViewTitle"
        const val TAG = "TransferSellOrdersWebViewTag"
        const val EVENT_ID = "TransferSellOrdersWebViewEventId"

        /**
         * Sets only the URL and event id, so the activity reads a null title.
         */
        fun newInstance(context: Context, url: String, eventId: String): Intent {
            val intent = Intent(context, TransferSellOrdersWebView::class.java)
            intent.putExtra(PARAM_URL, url)
            intent.putExtra(EVENT_ID, eventId)
            return intent
        }

        fun openWebWithCookie(
            context: Context,
            host: String,
            url: String,
            cookieName: String,
            eventId: String,
            eventSource: EventSource
        ): Intent {
            // A blank result means no cookie is available, and the page is opened without one.
            val cookie = TokenManager.getInstance(context).getCookieByToken(cookieName, eventSource)
            val cookieManager = CookieManager.getInstance()
            cookie.let {
                if (it.isNotBlank()) {
                    // setCookie stores the cookie before it returns. flush then writes the cookie
                    // store to persistent storage.
                    cookieManager.setCookie(host, it)
                    cookieManager.flush()
                } else launchWebView(eventId, url, context)
            }
            // The Intent that is returned is built here, whichever branch ran above and after any
            // cookie has been stored.
            return launchWebView(eventId, url, context)
        }

        fun launchWebView(eventId: String, url: String, context: Context): Intent {
            return newInstance(context, url, eventId)
        }
    }


}
