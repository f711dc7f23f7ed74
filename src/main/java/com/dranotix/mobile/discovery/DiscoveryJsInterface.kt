/*
 * Receives calls from page JavaScript, parses each JSON payload with Gson into a data object and
 * relays it to a DiscoveryListener, one callback per message; several ignore their payload and
 * only signal an event. The listener is held both by the UnifiedJsInterface superclass and by this
 * class's own field.
 */
package com.dranotix.mobile.discovery

import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.EventID
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.PageTitle
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface

class DiscoveryJsInterface(listener: DiscoveryListener) : UnifiedJsInterface(listener) {
    @JvmField
    var discoveryListener: DiscoveryListener? = listener
    @JvmField
    var discoveryJsClient: DiscoveryJsClient = DiscoveryJsClient()
    /**
     * Android calls JavascriptInterface methods on a WebView bridge thread, not the main thread,
     * so listener callbacks here run off the UI thread.
     */
    @JavascriptInterface
    fun appviewPresentError(json: String) {
        // A new Gson is built per call; for an empty payload fromJson returns null and the !!
        // turns that into a NullPointerException.
        val error = Gson().fromJson(json, Error::class.java)
        discoveryListener?.didPresentError(error!!)
    }

    @JavascriptInterface
    fun appviewSetSupportedURLs(json: String) {
        Log.i("DiscoveryJsInterface", "disco sdk: appviewSetSupportedURLs:$json")
        val supportedUrls = Gson().fromJson(json, ArraySupportedUrl::class.java)
        discoveryListener?.didSetSupportedUrls(supportedUrls!!)
        // Runs even when listener is null, since the safe call above skips only that one call.
        discoveryJsClient.didSetSupportedUrls(supportedUrls!!)
    }

    @JavascriptInterface
    fun appviewSignIn(json: String) {
        // The payload is never read; the call alone triggers the sign-in request.
        discoveryListener?.didRequestSignIn()
    }

    @JavascriptInterface
    fun appviewGoToEventDetailsPage(json: String) {
        val eventID = Gson().fromJson(json, EventID::class.java)
        discoveryListener?.didLoadEvent(eventID.eventID)
    }

    @JavascriptInterface
    fun appviewGetCurrentLocation(json: String) {
        discoveryListener?.didRequestCurrentLocation()
    }

    @JavascriptInterface
    fun appviewLocationDidChange(json: String) {
        val location = Gson().fromJson(json, Location::class.java)
        discoveryListener?.didUpdateCurrentLocation(location!!)
    }

    @JavascriptInterface
    fun appviewSetTitle(json: String) {
        val title = Gson().fromJson(json, PageTitle::class.java)
        discoveryListener?.didSetTitle(title.title)
    }

    @JavascriptInterface
    fun appviewDidSearch(json: String) {
        val search = Gson().fromJson(json, Search::class.java)
        discoveryListener?.didSearchWith(search!!)
    }

    @JavascriptInterface
    fun appviewDidSelectSearchSuggest(json: String) {
        val searchSuggestion = Gson().fromJson(json, SearchSuggestion::class.java)
        discoveryListener?.didSelectSearchSuggestion(searchSuggestion!!)
    }

    @JavascriptInterface
    fun appviewSearchDidAppear(json: String) {
        discoveryListener?.didShowSearch()
    }

    @JavascriptInterface
    fun appviewSearchDidDisappear(json: String) {
        discoveryListener?.didDismissSearch()
    }

    @JavascriptInterface
    fun appviewShowShareButton(json: String) {
        discoveryListener?.showShareButton()
    }

    @JavascriptInterface
    fun appviewHideShareButton(json: String) {
        discoveryListener?.hideShareButton()
    }

    @VisibleForTesting
    fun setListener(listener: DiscoveryListener) {
        super.setListener(listener)
        // Sets the superclass copy first, then this field, so methods in either class reach the
        // same listener.
        this.discoveryListener = listener
    }

    @JavascriptInterface
    fun appviewShowFavState(json: String) {
        val favoriteState = Gson().fromJson(json, FavoriteState::class.java)
        discoveryListener?.showFavState(favoriteState)
    }
}
