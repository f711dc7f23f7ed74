/*
 * Bridges calls from page JavaScript to the native TMDiscoveryListener. Each @JavascriptInterface
 * method is callable from the web view. Where an argument carries data, the method parses the JSON
 * with Gson into a data class and forwards it to the matching listener callback. These methods run
 * on the web view's bridge thread, so listener callbacks are invoked there rather than on the main
 * thread. It extends UnifiedJsInterface with the same listener and mapper and overrides two of its
 * bridge methods.
 */
package com.dranotix.prepurchase

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.PageTitle
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.unified.UnifiedJsInterface
import com.dranotix.promoted.model.PromotedJSON
import com.dranotix.prepurchase.data.Error

/**
 * The listener is kept here as a private property and also passed to the parent, so both layers
 * call the same object; the mapper only goes to the parent.
 */
class DiscoveryJsInterface(
    listener: TMDiscoveryListener,
    mapper: UALPageViewMapper
) : UnifiedJsInterface(listener, mapper) {
    private val discoveryListener: TMDiscoveryListener = listener

    @JavascriptInterface
    fun appviewPresentError(json: String) {
        val error = Gson().fromJson(json, Error::class.java)
        // A JSON null literal or empty input makes fromJson return null, and the !! then throws on
        // the bridge thread.
        discoveryListener.didPresentError(error!!)
    }

    @JavascriptInterface
    fun appviewSetSupportedURLs(json: String) {
        Log.i("DiscoveryJsInterface", "disco sdk: appviewSetSupportedURLs:$json")
        val supportedUrls = Gson().fromJson(json, ArraySupportedUrl::class.java)
    }

    /**
     * The JSON argument is not read; only the sign-in request is forwarded.
     */
    @JavascriptInterface
    fun appviewSignIn(json: String) {
        discoveryListener.didRequestSignIn()
    }

    @JavascriptInterface
    fun appviewGoToEventDetailsPage(json: String) {
        val eventDetail = Gson().fromJson(json, EventDetail::class.java)
        discoveryListener.didLoadEvent(eventDetail)
    }

    /**
     * There are two overloads, so the page can call this with or without an argument; both forward
     * the same request.
     */
    @JavascriptInterface
    fun appviewGetCurrentLocation() {
        discoveryListener.didRequestCurrentLocation()
    }

    @JavascriptInterface
    fun appviewGetCurrentLocation(json: String) {
        discoveryListener.didRequestCurrentLocation()
    }

    @JavascriptInterface
    fun appviewLocationDidChange(json: String) {
        val location = Gson().fromJson(json, Location::class.java)
        discoveryListener.didUpdateCurrentLocation(location!!)
    }

    @JavascriptInterface
    fun appviewSetTitle(json: String) {
        val pageTitle = Gson().fromJson(json, PageTitle::class.java)
        // Only the title field reaches the listener; the rest of the parsed object is dropped.
        discoveryListener.didSetTitle(pageTitle.title)
    }

    @JavascriptInterface
    fun appviewDidSearch(json: String) {
        val search = Gson().fromJson(json, Search::class.java)
        discoveryListener.didSearchWith(search!!)
    }

    @JavascriptInterface
    fun appviewDidSelectSearchSuggest(json: String) {
        val searchSuggestion = Gson().fromJson(
            json,
            SearchSuggestion::class.java
        )
        discoveryListener.didSelectSearchSuggestion(searchSuggestion!!)
    }

    @JavascriptInterface
    fun appviewSearchDidAppear(json: String) {
        // As with the other search-visibility callback below, the argument is ignored and only the
        // event is forwarded.
        discoveryListener.didShowSearch()
    }

    @JavascriptInterface
    fun appviewSearchDidDisappear(json: String) {
        discoveryListener.didDismissSearch()
    }

    /**
     * Overrides the parent's bridge method and sends the request to the listener's native location
     * selector callback.
     */
    @JavascriptInterface
    override fun displayNativeLocationSelector() {
        discoveryListener.didRequestNativeLocationSelector()
    }

    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        // Overrides the parent's handling: the payload is parsed as PromotedJSON and passed to the
        // listener's promoted-click callback.
        val promoted = Gson().fromJson(json, PromotedJSON::class.java)
        discoveryListener.onTMPromotedClick(promoted)
    }

}
