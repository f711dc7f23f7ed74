/*
 * Routes WebView navigation callbacks to a DiscoveryListener and decides which URLs stay inside
 * the view. Paths that DiscoveryUtils reports as handled, and any navigation during a country
 * switch, load in place; everything else goes to the listener as an external link. Requests with a
 * bundled local copy are answered from app assets. Page start and history updates report home or
 * non-home status, and finishing a page after a country switch resets the shared flag and clears
 * back history.
 */
package com.dranotix.mobile.discovery

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.mobile.discovery.util.DiscoveryUtils
import com.dranotix.mobile.discovery.util.WebViewResourceMappingHelper

class DiscoveryWebViewClient : WebViewClient() {
    private val tag = DiscoveryWebViewClient::class.java.simpleName

    var listener: DiscoveryListener? = null

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request becomes the text "null" here rather than throwing.
        val currentUrl = request?.url.toString()

        Log.i(tag, "disco sdk: shouldOverrideUrlLoading url:$currentUrl")
        val uri = Uri.parse(currentUrl)
        // Unhandled paths are passed to the listener as external links
        return when {
            DiscoveryUtils.doesUrlContainHandledPath(uri) || DiscoveryUtils.isSwitchingCountry -> super.shouldOverrideUrlLoading(view, request)
            else -> {
                listener?.didLaunchExternalUrl(currentUrl)
                // Returning true cancels the load in the view even when no listener is set.
                true
            }
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // WebView calls this on a background thread for every resource, not only for main-frame
        // navigations.
        val url = request?.url.toString()
        Log.i(tag, "request url:" + url)
        return if (WebViewResourceMappingHelper.isLocalResourceAvailable(url)) {
            WebViewResourceMappingHelper.loadFileFromAssetFolder(view?.context, url)
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onPageCommitVisible(view, url)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        when {
            // Uses exact string equality with the stored home URL, so home with extra parameters
            // or a fragment counts as non-home.
            isHomeUrl(url) -> listener?.didLoadHome(url)
            else -> listener?.didLoadNonHome(url)
        }
    }

    fun isHomeUrl(url: String): Boolean {
        return url == DiscoveryUtils.homeUrl
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onPageStarted(url)
        when {
            DiscoveryUtils.isLoadingHome(url) -> listener?.didLoadHome(url)
            else -> listener?.didLoadNonHome(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
        if (DiscoveryUtils.isSwitchingCountry) {
            // Clearing here, once the new page has finished, stops back navigation from returning
            // to pages from before the switch; resetting the flag also stops
            // shouldOverrideUrlLoading from keeping every URL in the view.
            DiscoveryUtils.isSwitchingCountry = false
            view.clearHistory()
        }
    }

}
