/*
 * Turns callbacks from a web-based discovery view into values on LiveData streams, which observers
 * read through the getter methods at the end. Most callbacks wrap a pair of a TMDiscoveryState and
 * a payload in a SingleLiveDataValue and post it on the shared discovery-state stream. Errors and
 * analytics are posted as plain pairs. Every post uses postValue, so callbacks may arrive on any
 * thread and observers are notified on the main thread. If several posts land on one stream before
 * that dispatch, only the last is delivered. Several callbacks only log and post nothing.
 */
package com.dranotix.prepurchase

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.getDiscoveryState
import com.dranotix.promoted.model.PromotedJSON

import timber.log.Timber

/**
 * Each stream is a public JvmField so Java code can reach the mutable instance directly, while the
 * getters below hand out the same object typed as read-only LiveData.
 */
class TMDiscoveryListenerImpl : TMDiscoveryListener {
    /**
     * Carries navigation, sign-in and location requests keyed by TMDiscoveryState. The string is a
     * URL or title where the event has one, otherwise an empty string.
     */
    @JvmField
    val discoveryStateMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>()
    @JvmField
    val loadEventDetailMutableLiveData = MutableLiveData<SingleLiveDataValue<EventDetail>>()
    /**
     * Only ToolbarVisibility is posted here: false when search is shown and true when it is
     * dismissed.
     */
    @JvmField
    val visibilityMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>()
    // (Error, error code)
    @JvmField
    val webErrorMutableLiveData = MutableLiveData<Pair<String, Int>>()
    /**
     * Unlike the event streams, analytics values are plain pairs, not wrapped in
     * SingleLiveDataValue.
     */
    @JvmField
    val webAnalyticsMutableLiveData = MutableLiveData<Pair<TMAnalyticsState, Map<String, String>>>()
    @JvmField
    val locationUpdateMutableLiveData = MutableLiveData<SingleLiveDataValue<Location>>()

    /**
     * Fed only by onTMPromotedClick, which posts without logging.
     */
    @JvmField
    val tmPromotedAdMutableLiveData = MutableLiveData<SingleLiveDataValue<PromotedJSON>>()

    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        Timber.i("TMDiscoveryListener: Did Set SupportedURLs: $urls")
        // Hands the received URL list to DiscoveryUtils to build its matcher and posts nothing to
        // any stream.
        DiscoveryUtils.createSupportedUrlMatcher(urls.supportedUrl.toMutableList())
    }

    override fun didLoadEvent(eventDetailId: EventDetail) {
        Timber.i("TMDiscoveryListener: Did Load EventDetail: $eventDetailId")
        loadEventDetailMutableLiveData.postValue(SingleLiveDataValue(eventDetailId))
    }

    override fun didLoadHome(url: String) {
        Timber.i("TMDiscoveryListener: Did Load Home $url")
        // The home page always maps to BrowsingDiscovery without looking at the URL, whereas
        // didLoadNonHome derives the state from the URL.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.BrowsingDiscovery, url)))
    }

    override fun didLoadNonHome(url: String) {
        Timber.i("TMDiscoveryListener: Did Load Non Home Page $url")
        // getDiscoveryState picks the state from the URL, and the URL is kept as the payload so
        // observers can act on it.
        val discoveryState = url.getDiscoveryState()
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(discoveryState, url)))
    }

    override fun didShowSearch() {
        Timber.i("TMDiscoveryListener: Show Search Hide Tooolbar")
        visibilityMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.ToolbarVisibility, false)))
    }

    override fun didDismissSearch() {
        Timber.i("TMDiscoveryListener: Dismissed Search Show Toolbar")
        visibilityMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.ToolbarVisibility, true)))
    }

    override fun didLaunchExternalUrl(url: String) {
        Timber.i("TMDiscoveryListener: Did Launch External URL $url")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.ExternalURL, url)))
    }

    override fun didRequestSignIn() {
        Timber.i("TMDiscoveryListener: Did Request Signin")
        // Posts the same state and payload as onShowSignIn, so observers cannot tell which of the
        // two callbacks fired.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.LoginRequested, "")))
    }

    override fun didSignOut() {
        Timber.i("TMDiscoveryListener: Did Sign Out")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.SignOut, "")))
    }

    override fun didRequestCurrentLocation() {
        Timber.i("TMDiscoveryListener: Did Request Current Location")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.GetCurrentLocation, "")))
    }

    override fun didRequestNativeLocationSelector() {
        Timber.i("TMDiscoveryListener: Did Request Native Location Selector")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.OpenLocationSelector, "")))
    }

    override fun didUpdateCurrentLocation(location: Location) {
        Timber.i("TMDiscoveryListener: Did Update Current Location: $location")
        // Location updates have their own stream rather than a discovery state, because they carry
        // a Location object instead of a string.
        locationUpdateMutableLiveData.postValue(SingleLiveDataValue(location))
    }

    override fun didSetTitle(title: String) {
        Timber.i("TMDiscoveryListener: Set Title $title")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.UpdateTitle, title)))
    }

    override fun didPresentError(error: com.dranotix.prepurchase.data.Error) {
        Timber.i("TMDiscoveryListener: Did Present Error: $error")
        // Errors reported by the page have no numeric code, so 0 is posted as the code.
        webErrorMutableLiveData.postValue(Pair(error.error, 0))
    }

    override fun didSearchWith(query: Search) {
        // Search queries and suggestion selections are only logged.
        Timber.i("TMDiscoveryListener: Did search with: $query")
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
        Timber.i("TMDiscoveryListener: Select Search Suggetion: $suggestion")
    }

    override fun onWebViewError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        Timber.i("TMDiscoveryListener: onWebViewError: $e")
        // Both the view and the request are ignored. If e is null, Kotlin's toString on a null
        // receiver yields the text "null", and the code falls back to 0.
        webErrorMutableLiveData.postValue(Pair(e?.description.toString(), e?.errorCode ?: 0))
    }

    override fun shouldInterceptURL(uri: Uri?) {
        // A null uri becomes the text "null" in the payload. This callback posts without logging.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.InterceptUrl, uri.toString())))

    }

    override fun onPageStarted(url: String) {
        Timber.i("TMDiscoveryListener: onPageStarted ")
        // PageStarted and PageFinished share the discovery-state stream with the same URL payload,
        // so an observer separates them by the state alone.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.PageStarted, url)))
    }

    override fun onPageFinished(url: String) {
        Timber.i("TMDiscoveryListener: onPageFinished")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.PageFinished, url)))
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        // Only logged; neither the view nor the URL is forwarded.
        Timber.i("TMDiscoveryListener: onPageCommitVisible")
    }

    override fun didViewPage(pageView: Map<String, String>) {
        Timber.i("TMDiscoveryListener: didViewPage: $pageView")
        // Page views and actions share one stream, distinguished by TMAnalyticsState. The map is
        // posted as received.
        webAnalyticsMutableLiveData.postValue(Pair(TMAnalyticsState.ViewPage, pageView))
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        Timber.i("TMDiscoveryListener:didPerformActionWith: $action ")
        webAnalyticsMutableLiveData.postValue(Pair(TMAnalyticsState.PerformAction, action))
    }

    override fun didTransaction(
            transaction: Transaction,
            products: List<Product>,
            customAttributes: Map<String, String>
    ) {
        // Transaction and cart details are not logged or forwarded; only the event name is
        // recorded.
        Timber.i("TMDiscoveryListener: didTransaction ")
    }

    override fun didAddToCart(
            cart: Cart,
            products: List<Product>,
            customAttributes: Map<String, String>
    ) {
        Timber.i("TMDiscoveryListener: didAddToCart")
    }

    override fun onShowSignIn(json: String) {
        // This overload only logs the JSON. The parameterless overload is the one that requests
        // sign-in.
        Timber.i("TMDiscoveryListener: onShowSignIn JSON: $json")
    }

    override fun onShowSignIn() {
        Timber.i("TMDiscoveryListener: onShowSignIn")
        // Same state as didRequestSignIn, posted with an empty payload.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.LoginRequested, "")))
    }

    override fun onUpdateLogin() {
        // Login updates, login status requests and MFA starts are only logged. onInitMFA does not
        // log its JSON.
        Timber.i("TMDiscoveryListener: onUpdateLogin")
    }

    override fun onLoginStatusRequested() {
        Timber.i("TMDiscoveryListener: onLoginStatusRequested")
    }

    override fun onInitMFA(json: String) {
        Timber.i("TMDiscoveryListener: onInitMFA")
    }

    override fun onTMPromotedClick(promotedJSON: PromotedJSON) {
        tmPromotedAdMutableLiveData.postValue(SingleLiveDataValue(promotedJSON))
    }

    // Expose Live data

    override fun getDiscoveryStateLiveData(): LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>> {
        // Returns the mutable instance itself, so values posted through the field and through this
        // LiveData are the same stream.
        return discoveryStateMutableLiveData
    }

    override fun getLoadEventDetailLiveData(): LiveData<SingleLiveDataValue<EventDetail>> {
        return loadEventDetailMutableLiveData
    }

    override fun getLocationUpdateLiveData(): LiveData<SingleLiveDataValue<Location>> {
        return locationUpdateMutableLiveData
    }

    override fun getTmPromotedAdLiveData(): LiveData<SingleLiveDataValue<PromotedJSON>> {
        return tmPromotedAdMutableLiveData
    }

    override fun getVisibilityLiveData(): LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>> {
        return visibilityMutableLiveData
    }

    override fun getWebAnalyticsLiveData(): LiveData<Pair<TMAnalyticsState, Map<String, String>>> {
        return webAnalyticsMutableLiveData
    }

    override fun getWebErrorLiveData(): LiveData<Pair<String, Int>> {
        // Error pairs are posted unwrapped, so each value is the message text followed by the
        // numeric code.
        return webErrorMutableLiveData
    }
}
