/*
 * Hosts a discovery web page inside an Android WebView and passes native state into it. Callers
 * pick a domain (Canada, United States or custom), may seed member and location data, then call
 * loadHomePage, which records the home URL and host in the shared DiscoveryUtils state before
 * loading. Every load goes through attachUrlParams for its query string and sends member and
 * location values in a request header. Later changes reach the loaded page by evaluating
 * JavaScript functions rather than by reloading. Navigation events go to the
 * DiscoveryWebViewClient installed in init, which forwards them to the listener given to
 * setListener.
 */
package com.dranotix.mobile.discovery

import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import com.dranotix.mobile.discovery.R
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.mobile.discovery.unified.UnifiedWebView
import com.dranotix.mobile.discovery.util.DiscoveryUserDefaults
import com.dranotix.mobile.discovery.util.DiscoveryUtils
import org.json.JSONObject
import java.util.Locale

class DiscoveryWebView : WebView, UnifiedWebView {

    /**
     * Set only by setInitialLocation or updateLocation; the header getter reads it only when
     * hasLocation is true, so it is never read before it is set.
     */
    lateinit var userLocation : Coordinates
    lateinit var memberInfo : MemberInfo
    var hasUser = false
    var hasLocation = false
    /**
     * Base query string appended to every discovery load; addLangParam extends it once with a lang
     * parameter, after which the contains check in attachUrlParams stops further appends.
     */
    var urlParams = "?f_appview=true&f_appview_version=1"
    var debugUrlParams = ""
    var deepLinkParams = ""
    var discoveryWebViewClient: DiscoveryWebViewClient? = null
    var discoveryUrl: String? = null
    var discoveryBaseUrl: String? = null

    // Member and location data sent to the page in the X-Appview-Data header
    private val userAndLocationHeaders: Map<String, String>
        get() {
            // The member and location strings are concatenated with no separator added here; with
            // neither flag set, the header is still sent, with nothing appended.
            val headerValue = StringBuilder()
            if (hasUser) {
                headerValue.append(DiscoveryUtils.getMemberValuesString(memberInfo))
            }
            if (hasLocation) {
                headerValue.append(DiscoveryUtils.getLocationValuesString(userLocation))
            }
            return mapOf("X-Appview-Data" to headerValue.toString())
        }
    /**
     * Only the flag is cleared; memberInfo keeps its old value but is no longer sent in headers,
     * and the page is told through its sign-out function.
     */
    fun clearUser() {
        hasUser = false
        callJsMethod("appviewDidSignOut()")
    }

    /**
     * Stores the member for the header on the next load without calling into the page, unlike
     * updateSignedInMember.
     */
    fun setInitialMember(email: String, firstName: String, lastName: String, memberId: String, hmacId: String, accessToken: String, deviceId: String, countryCode: String) {
        hasUser = true
        memberInfo = MemberInfo(email, firstName, lastName, memberId, hmacId, accessToken, deviceId, countryCode)
    }

    fun setInitialLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
    }

    fun loadHomePage() {
        // homeUrl must be set before loading so that DiscoveryWebViewClient.isHomeUrl can compare
        // visited URLs against it; loadDiscoveryUrl calls attachUrlParams again, but the lang
        // parameter is already present, so both calls build the same string.
        DiscoveryUtils.homeUrl = attachUrlParams()
        // the authority (host and any port, as UriMatcher compares it), so a site on a port matches
        DiscoveryUtils.domain = Uri.parse(discoveryBaseUrl).authority?: ""
        loadDiscoveryUrl()

        // Clears the persisted first-launch flag after the first home load, so later launches read
        // false.
        if (isDiscoverySDKFirstLaunch) {
            setDiscoverySdkFirstLaunch(false)
        }
    }

    fun setCanadaDomain() {
        val discoveryCanadaUrl = siteUrl(R.string.discovery_homepage_canada, "/", "tm.prepurchase.webBaseUrlCanada")
        // A real switch replaces DiscoveryUtils.supportedUriMatcher with an empty UriMatcher that
        // matches nothing until URIs are added; selecting the current URL again keeps the existing
        // matcher.
        if (!discoveryUrl.equals(discoveryCanadaUrl)) {
            DiscoveryUtils.supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            discoveryUrl = discoveryCanadaUrl
            discoveryBaseUrl = siteUrl(R.string.tm_base_url_canada, "", "tm.prepurchase.webBaseUrlCanada")
        }
    }

    fun setUnitedStatesDomain(){
        val discoveryUnitedstatesUrl = siteUrl(R.string.discovery_homepage, "/")
        if (!discoveryUrl.equals(discoveryUnitedstatesUrl)) {
            DiscoveryUtils.supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            discoveryUrl = discoveryUnitedstatesUrl
            discoveryBaseUrl = siteUrl(R.string.tm_homepage)
        }
    }

    /**
     * The site's address from the string, or the setting [setting] with [path] appended:
     * tm.prepurchase.webBaseUrl (as for the pre-purchase pages, e.g. the discovery stand-in on this
     * machine), for the Canada site its own tm.prepurchase.webBaseUrlCanada.
     */
    private fun siteUrl(id: Int, path: String = "", setting: String = "tm.prepurchase.webBaseUrl") =
        System.getProperty(setting)?.let { it + path } ?: context.getString(id)

    fun setCustomDomain(domain: String) {
        discoveryUrl = "$domain/"
        discoveryBaseUrl = domain
    }

    fun load404Page() {
        loadUrl("https://www.events-host.example/new/ghgh/ghj$urlParams")
    }

    fun load404ArtistPage() {
        loadUrl("https://www.events-host.example/new/artist/gasdasd13213hj$urlParams")
    }

    fun load404VenuePage() {
        loadUrl("https://www.events-host.example/new/venue/gasdasd13213hj$urlParams")
    }

    fun loadDiscoveryUrl() {
        loadUrl(attachUrlParams(), userAndLocationHeaders)
        // Logs discoveryUrl without the query parameters that were actually sent.
        Log.d("DiscoveryWebView", "Loading url: $discoveryUrl")
    }

    fun loadAttractionPage(attractionId: String) {
        // Appends to whatever discoveryUrl currently is, with no separator added, so the result
        // depends on its trailing slash, such as the one setCustomDomain adds.
        val homeDiscoveryUrl = discoveryUrl
        discoveryUrl += "artist/$attractionId"
        loadDiscoveryUrl()
        discoveryUrl = homeDiscoveryUrl
    }

    fun loadVenuePage(venueId: String) {
        val homeDiscoveryUrl = discoveryUrl
        discoveryUrl += "venue/$venueId"
        loadDiscoveryUrl()
        discoveryUrl = homeDiscoveryUrl
    }

    fun showSearch() {
        callJsMethod("appviewShowSearch()")
    }

    fun hideSearch() {
        callJsMethod("appviewHideSearch()")
    }

    fun clickFavorite(favoriteState: FavoriteState) {
        callJsMethod(DiscoveryUtils.getFavoriteJsString(favoriteState))
    }

    fun loadCategoryPage(categoryName: String) {
        discoveryUrl = "$discoveryBaseUrl/$categoryName"
        loadDiscoveryUrl()
    }

    /**
     * Updates both the stored header data used by later loads and the current page through
     * JavaScript.
     */
    fun updateSignedInMember(email: String, firstName: String, lastName: String, memberId: String, hmacId: String, accessToken: String, deviceId: String, countryCode: String) {
        hasUser = true
        memberInfo = MemberInfo(email, firstName, lastName, memberId, hmacId, accessToken, deviceId, countryCode)
        callJsMethod(DiscoveryUtils.getMemberJsFunctionString(email, firstName, lastName, memberId, hmacId, accessToken, deviceId, countryCode))
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
        callJsMethod(DiscoveryUtils.getLocationJsString(latitude, longitude))
    }

    fun updateLocation(jsonString: String) {
        // The caller's JSON text is passed as a quoted JavaScript string literal, so the page
        // receives a string, not an object; hasLocation and userLocation stay unchanged.
        callJsMethod("appviewLocationDidChange(${JSONObject.quote(jsonString)})")
    }

    fun updateLocationOnDenial(errorString: String) {
        callJsMethod(DiscoveryUtils.getLocationDeniedJsString(errorString))
    }

    fun callJsMethod(method: String) {
        // Runs the script asynchronously on the loaded page and discards its result.
        evaluateJavascript(method, null)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Every constructor calls this, so all inflation paths get the same settings and client;
     * JavaScript must be enabled for callJsMethod to reach the page functions.
     */
    fun init() {
        with(settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            setAppCacheEnabled(true)
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_DEFAULT
            userAgentString = "Android-TM-Mobile-App/1.0.0/$userAgentString"
            setSupportZoom(false)
            setLayerType(LAYER_TYPE_HARDWARE, null)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        discoveryWebViewClient = DiscoveryWebViewClient()
        // The client is also kept in a field so that setListener reaches this same instance.
        webViewClient = requireNotNull(discoveryWebViewClient)
    }

    fun attachUrlParams(): String {
        if(!urlParams.contains("&lang=")) {
            addLangParam()
        }
        return discoveryUrl + urlParams + deepLinkParams + debugUrlParams
    }

    fun addLangParam() {
        val defaultLocale = Locale.getDefault()
        val lang = defaultLocale.language
        val country = defaultLocale.country
        val langString = getFilteredLang(lang)
        val countryString = getFilteredCountry(langString, country)
        urlParams = "$urlParams&lang=$langString$countryString"
    }

    fun hasCanadaLocale() = Locale.getDefault().country.lowercase() == "ca"
    val isDiscoverySDKFirstLaunch: Boolean
        get() = DiscoveryUserDefaults.getIsFirstDiscoveryLaunch(context)

    fun setDiscoverySdkFirstLaunch(isFirstLaunch: Boolean) =
        DiscoveryUserDefaults.setIsFirstDiscoveryLaunch(context, isFirstLaunch)

    fun getFilteredLang(lang: String) = when (lang.lowercase()) {
        "fr" -> "fr-"
        else -> "en-"
    }

    /**
     * French always maps to ca, so fr-FR gives fr-ca; English maps to ca only with a Canadian
     * country, so en-GB gives en-us.
     */
    fun getFilteredCountry(lang: String, country: String) = when {
        country.lowercase() == "ca" || lang == "fr-" -> "ca"
        else -> "us"
    }

    fun setListener(listener: DiscoveryListener) {
        discoveryWebViewClient?.listener = listener
    }
}
