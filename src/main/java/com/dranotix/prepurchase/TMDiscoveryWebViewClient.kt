/*
 * Decides for each navigation in the discovery WebView whether the page loads in place or the
 * listener takes over, and forwards page lifecycle events to a TMDiscoveryListener given through
 * setListener. Home versus non-home is reported both when a page starts and when history updates.
 * A pending country switch ends in onPageFinished by clearing the view's history. With no listener
 * every callback still runs the WebViewClient default but reports nothing.
 */
package com.dranotix.prepurchase

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isDetailPage
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isTMDesktop
import timber.log.Timber

internal class TMDiscoveryWebViewClient : WebViewClient() {
    private var listener: TMDiscoveryListener? = null

    /**
     * Returning true stops the WebView from loading the URL itself. URLs outside the handled paths
     * go to the listener, as intercepted when isIdentity or isFastlyDebug matches and as external
     * launches otherwise. Handled URLs, and every URL during a country switch, load in place
     * unless they are desktop or detail pages, which are intercepted too. A null request turns url
     * into the string "null".
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        Timber.i("disco sdk: shouldOverrideUrlLoading url:$url")
        val parsedUrl = Uri.parse(url)
        if(!DiscoveryUtils.doesUrlContainHandledPath(parsedUrl) && !DiscoveryUtils.isSwitchingCountry) {
            if(url.isIdentity() || url.isFastlyDebug()){
                listener?.shouldInterceptURL(parsedUrl)
            } else {
                listener?.didLaunchExternalUrl(url)
            }
        } else {
            if(parsedUrl.isTMDesktop() ||  url.isDetailPage()) {
                  listener?.shouldInterceptURL(parsedUrl)
            } else {
                //This view will load the url itself
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        return true
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onPageCommitVisible(view, url)
    }

    /**
     * Gives the same home/non-home split as onPageStarted each time the WebView updates its
     * history, so both can fire for one load.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        val parsedUrl = Uri.parse(url)
        if (DiscoveryUtils.isHomePath(parsedUrl)) {
            listener?.didLoadHome(url)
        } else listener?.didLoadNonHome(url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        Timber.d("Current url -> $url")
        listener?.onPageStarted(url)
        val parsedUrl = Uri.parse(url)
        if (DiscoveryUtils.isHomePath(parsedUrl)) {
            Timber.d("Did Load Home URL -> $url")
            listener?.didLoadHome(url)
        } else {
            Timber.d("Did Load Non Home URL -> $url")
            listener?.didLoadNonHome(url)
        }
    }

    /**
     * A country switch lasts from being flagged until the next page finishes; clearHistory on a
     * TMDiscoveryWebView then also resets its visitedUrls stack to the home URL.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
        if (DiscoveryUtils.isSwitchingCountry) {
            DiscoveryUtils.isSwitchingCountry = false
            view.clearHistory()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        listener?.onWebViewError(view, request, error)
    }

    /**
     * Passing null, as destroyClient does, silences every callback.
     */
    fun setListener(discoveryListener: TMDiscoveryListener?) {
        listener = discoveryListener
    }
}
