/*
 * Implements DiscoveryListener with callbacks that mostly do nothing; the one that does work is
 * didSetSupportedUrls, which hands the page's URL list to DiscoveryUtils to build a matcher.
 * DiscoveryJsInterface creates one instance and passes it each supported-URL list right after its
 * own listener, so the matcher is built even when that listener is null. The class keeps no
 * fields, so calls can come in any order and each stands alone.
 */
package com.dranotix.mobile.discovery

import android.webkit.WebView
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.util.DiscoveryUtils

class DiscoveryJsClient : DiscoveryListener {
    override fun onPageStarted(url: String) {
    }

    override fun onPageFinished(url: String) {
    }

    override fun hideShareButton() {
    }

    override fun onShowSignIn(json: String) {
        TODO("not implemented")
    }

    override fun onInitMFA(json: String) {
    }

    override fun onShowSignIn() {
        TODO("not implemented")
    }

    override fun didUpdateCurrentLocation(location: Location) {
    }

    override fun didRequestSignIn() {
    }

    override fun didViewPage(pageView: Map<String, String>) {
    }

    override fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
    }

    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        // Unwraps ArraySupportedUrl and passes only its supportedUrl list; when called from
        // DiscoveryJsInterface this runs on the JavaScript bridge thread.
        DiscoveryUtils.createSupportedUrlMatcher(urls.supportedUrl)
    }

    override fun didDismissSearch() {
    }

    override fun didLoadHome(url: String) {
    }

    override fun onUpdateLogin() {
    }

    override fun didLaunchExternalUrl(url: String) {
    }

    /**
     * Unlike the other page callbacks, which take non-null Strings, this one accepts a nullable
     * WebView and URL.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
    }

    override fun didPresentError(error: Error) {
    }

    override fun didSignOut() {
    }

    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
    }

    override fun showShareButton() {
    }

    override fun showFavState(favoriteState: FavoriteState) {
    }

    override fun didShowSearch() {
    }

    override fun didRequestCurrentLocation() {
    }

    override fun didLoadEvent(eventId: String) {
    }

    override fun didSearchWith(query: Search) {
    }

    override fun didPerformActionWith(action: Map<String, String>) {
    }

    override fun onLoginStatusRequested() {
    }

    override fun didSetTitle(title: String) {
    }

    override fun didLoadNonHome(url: String) {
    }
}
