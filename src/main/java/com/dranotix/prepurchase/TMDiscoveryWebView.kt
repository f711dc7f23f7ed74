/*
 * Hosts the discovery web pages in a nested-scrolling WebView, builds their URLs and pushes
 * member, location, search and favorite updates into the page by evaluating JavaScript calls.
 * Before any load, setCustomDomain or setDiscoveryURLBuilder must create urlBuilder, because
 * attachUrlParams adds its page-specific and common flags to that builder and reading it earlier
 * throws. Member and location data are held in fields guarded by hasUser and hasLocation. Back
 * navigation does not use the WebView's own history: trackURL records visited URLs, and goBack,
 * canGoBack and clearHistory work on that list. Page events go to the TMDiscoveryWebViewClient
 * created in init.
 */
package com.dranotix.prepurchase

import android.annotation.SuppressLint
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import com.telefonica.nestedscrollwebview.NestedScrollWebView
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.Coordinates
import com.dranotix.prepurchase.data.FavoriteState
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.unified.UnifiedWebView
import com.dranotix.prepurchase.util.DiscoveryUserDefaults
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isTMDesktop
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.util.Locale

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor", "ClickableViewAccessibility", "AddJavascriptInterface")
internal class TMDiscoveryWebView : NestedScrollWebView, UnifiedWebView {

    /**
     * Appended only to the fixed error-page URLs in load404Page and its two siblings.
     */
    val urlParams = "?f_appviewglobal&f_appview_version=1"
    lateinit var userLocation: Coordinates
    /**
     * hasUser and hasLocation guard the lateinit memberInfo and userLocation: reading either
     * before its flag is set would throw, so getUserAndLocationHeaders checks the flags first.
     */
    var hasUser = false
    var hasLocation = false
    lateinit var memberInfo: MemberInfo
    var discoveryBaseUrl: String? = null
    var discoveryUrl: String? = null
    var currentUrl: String? = null
    var debugUrlParams = ""
    var urlPath: String? = null
    lateinit var urlBuilder: TMUrlBuilder
    var brandName = ""
    private var tmDiscoveryWebViewClient: TMDiscoveryWebViewClient? = null
    /**
     * Navigation stack used by goBack and canGoBack in place of the WebView history; the last
     * entry is the current page.
     */
    private val visitedUrls: MutableList<String> = mutableListOf()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    internal fun clearUser() {
        hasUser = false
        callJsMethod("appviewDidSignOut()")
    }

    internal fun setInitialMember(memberInfo: MemberInfo) {
        hasUser = true
        this.memberInfo = memberInfo
    }
    internal fun setInitialLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
    }
    internal fun setCustomDomain(domain: String, state: TMDiscoveryState) {
        Log.d("Debug Domain", "Inside Set Custom Domain")
        Log.d("Debug Domain", "Discovery Url: $domain")
        discoveryUrl = domain + "/"
        urlBuilder = TMUrlBuilder(discoveryUrl!!)
        discoveryBaseUrl = domain
        DiscoveryUtils.supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        DiscoveryUtils.defaultDiscoveryHomeUrl = attachUrlParams(state)
        DiscoveryUtils.domain = domain
    }
    internal fun load404Page(){
        loadUrl("https://www.eventsite.example/new/ghgh/ghj" + urlParams)
    }
    internal fun load404ArtistPage(){
        loadUrl("https://www.eventsite.example/new/artist/gasdasd13213hj" + urlParams)
    }
    internal fun load404VenuePage(){
       loadUrl("https://www.eventsite.example/new/venue/gasdasd13213hj" + urlParams)
    }
    /**
     * Rebuilds the builder for path under discoveryBaseUrl, adds the flags for page, clears the
     * stored first-launch flag if it is still set, and loads the result. For the home state
     * DiscoveryUtils.homeUrl comes from the same builder, so setDiscoveryURLBuilder has to run
     * first or the flags would land on the previous page's builder.
     */
    internal fun loadICCPPage(path: String, page:TMDiscoveryState){
        Log.d("TMDiscoveryWebView", "Loading url: " + this.discoveryUrl)
        this.setDiscoveryURLBuilder(path);
        val url = attachUrlParams(page);
        if (isDiscoverySDKFirstLaunch) {
            setDiscoverySdkFirstLaunch(false);
        }
        if (page == TMDiscoveryState.BrowsingDiscovery) {
            DiscoveryUtils.homeUrl = attachUrlParams(TMDiscoveryState.BrowsingDiscovery)
        }
        this.loadUrl(url);
        Log.d("TMDiscoveryWebView", "Loading url: " + this.discoveryUrl)
    }
    /**
     * Joins the member and location strings into one X-Appview-Data value; each part is skipped
     * while its flag is false, so with neither flag set the value is empty.
     */
    private fun getUserAndLocationHeaders(): Map<String, String> {
        val stringBuilder = StringBuilder()
        if (hasUser) stringBuilder.append(DiscoveryUtils.getMemberValuesString(memberInfo))
        if (hasLocation) stringBuilder.append(DiscoveryUtils.getLocationValuesString(userLocation))
        return mapOf("X-Appview-Data" to stringBuilder.toString())
    }
    private fun setDiscoveryURLBuilder(path: String) {
        this.urlPath = path
        this.discoveryUrl = discoveryBaseUrl + "/" + path
        this.urlBuilder = TMUrlBuilder(discoveryUrl!!)
    }

    internal fun showSearch() {
        callJsMethod("appviewShowSearch()")
    }

    internal fun hideSearch() {
        callJsMethod("appviewHideSearch()")
    }

    internal fun clickFavorite(favoriteState: FavoriteState) {
        callJsMethod(DiscoveryUtils.getFavoriteJsString(favoriteState))
    }

    /**
     * Stores the member so later header builds include it, then passes every field to the page,
     * with null fields sent as empty strings.
     */
    internal fun updateSignedInMember(memberInfo: MemberInfo) {
        hasUser = true
        this.memberInfo = memberInfo
        val js = DiscoveryUtils.getMemberJsFunctionString(
                memberInfo.email ?: "",
                memberInfo.firstName ?: "",
                memberInfo.lastName ?: "",
                memberInfo.memberId ?: "",
                memberInfo.hmacId ?: "",
                memberInfo.accessToken ?: "",
                memberInfo.deviceType ?: "",
                memberInfo.countryCode ?: "")
        callJsMethod(js)
    }

    internal fun updateLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
        val js = DiscoveryUtils.getLocationJsString(latitude, longitude)
        callJsMethod(js)
    }
    /**
     * jsonString is inserted as the raw argument of appviewLocationDidChange, so it must already
     * be a valid JavaScript expression; hasLocation and userLocation stay unchanged.
     */
    internal fun updateLocation(jsonString: String) {
     var js = "appviewLocationDidChange($jsonString)"
        callJsMethod(js)
    }

    internal fun updateLocationOnDenial(errorString: String) {
        val js = DiscoveryUtils.getLocationDeniedJsString(errorString)
        callJsMethod(js)
    }

    internal fun updateLoginStatus(isSignedIn:Boolean) {
        val js = "appviewLoginStatusUpdated($isSignedIn)"
        callJsMethod(js)
    }

    /**
     * All page calls go through here; the result callback is null, so anything the page returns is
     * discarded.
     */
    fun callJsMethod(function: String) {
        Log.d("TMDiscoveryWebView", "Calling JS Method: " + function.substringBefore("("))
        evaluateJavascript(function, null)
    }

    /**
     * Runs from every constructor, so each instance gets JavaScript and DOM storage, no file-URL
     * cross access, no zoom and hardware rendering, and owns the client that setListener and
     * destroyClient act on.
     */
    private fun init() {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.setSupportZoom(false)
        WebView.setWebContentsDebuggingEnabled(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        tmDiscoveryWebViewClient = TMDiscoveryWebViewClient().also { this@TMDiscoveryWebView.webViewClient = it }
    }

    /**
     * Adds state-specific flags, then the common ones, to the current urlBuilder and returns the
     * built URL; the ignite client flag is true only when PrePurchaseSDK.checkIfTmApp returns
     * false for this context.
     */
    fun attachUrlParams(pageName: TMDiscoveryState) : String {
        when(pageName) {
            TMDiscoveryState.BrowsingDiscovery -> {
                urlBuilder.addICCPCategoryHPFlag()
                urlBuilder.addHideCountryParam()
            }
            TMDiscoveryState.BrowsingArtistDetailsPage,
            TMDiscoveryState.BrowsingVenueDetailsPage -> {
                urlBuilder.addHideHeartParam()
            }
            TMDiscoveryState.BrowsingCategoryPage -> {
                urlBuilder.addICCPCategoryPageFlag()
            }
            else -> {}
        }

        urlBuilder.addGlobalFlag()
        urlBuilder.addIgniteClientParam(!PrePurchaseSDK.checkIfTmApp(context))
        urlBuilder.addInternationalRegionCode()
        urlBuilder.addLanguageParam()
        return urlBuilder.build()
    }


    /**
     * Lowercases the default locale's country and compares it with "ca", so a locale without a
     * country gives false.
     */
    internal fun hasCanadaLocale() : Boolean {
        return (Locale.getDefault().country).lowercase(Locale.getDefault()) == "ca"
    }

    /**
     * Read from DiscoveryUserDefaults on every access rather than cached, so a change made by
     * setDiscoverySdkFirstLaunch is seen at once.
     */
    val isDiscoverySDKFirstLaunch: Boolean
        get() = DiscoveryUserDefaults.INSTANCE.getIsFirstDiscoveryLaunch(context)

    private fun setDiscoverySdkFirstLaunch(isFirstLaunch: Boolean) {
        DiscoveryUserDefaults.INSTANCE.setIsFirstDiscoveryLaunch(context, isFirstLaunch)
    }
    internal fun setListener(listener: TMDiscoveryListener) {
        tmDiscoveryWebViewClient?.setListener(listener)
    }

    /**
     * Resets the stack to just the home URL, so canGoBack turns false once currentUrl is home; the
     * home URL is the one stored in DiscoveryUtils.homeUrl when the home page was built, or, before
     * any home load, the one rebuilt through attachUrlParams.
     */
    override fun clearHistory() {
        visitedUrls.clear()
        visitedUrls.add(DiscoveryUtils.homeUrl.ifEmpty { attachUrlParams(TMDiscoveryState.BrowsingDiscovery) })
        super.clearHistory()
    }

    /**
     * Records url as the new current page unless it equals currentUrl or isTMDesktop matches it,
     * so reloads and those pages never enter the stack.
     */
    internal fun trackURL(url: String) {
        val currURL = Uri.parse(url)
        if (url == currentUrl || currURL.isTMDesktop()) return
        currentUrl = url
        visitedUrls.add(url)
    }

    /**
     * Replaces WebView navigation with the visitedUrls stack; with an empty stack it does nothing.
     */
    override fun goBack() {
        if (visitedUrls.isNotEmpty()) {
            loadNextUrl()
        }
    }

     /**
      * With two or more entries it pops the current page, keeps popping while the top equals the
      * old currentUrl or is a review page, and loads what is left on top: [home, a, review, b]
      * with current b pops b and review, then loads a. With one entry it reloads that entry and
      * leaves the stack alone; if the loop empties the stack, currentUrl becomes null and nothing
      * loads.
      */
     fun loadNextUrl() {
        currentUrl = if (visitedUrls.size > 1) {
            // Drop the current page from the history
            visitedUrls.removeLast()
            // Skip entries that repeat the current page or are review pages
            while (visitedUrls.isNotEmpty()  &&
            (currentUrl == visitedUrls.lastOrNull() ||
                    (visitedUrls.lastOrNull()?.let { it.isReview() } == true))) {
                visitedUrls.removeLast()
            }
            visitedUrls.lastOrNull()
        } else {
            visitedUrls.lastOrNull()
        }
        currentUrl?.let { loadUrl(it) }
    }

    /**
     * Back stays possible until currentUrl is the first entry, which is the home page after
     * clearHistory.
     */
    override fun canGoBack(): Boolean {
        return visitedUrls.isNotEmpty() && currentUrl != visitedUrls.firstOrNull()
    }
    /**
     * Detaches the listener and drops this reference, so later setListener calls do nothing; the
     * WebView still keeps the client as its webViewClient.
     */
    internal fun destroyClient() {
        tmDiscoveryWebViewClient?.setListener(null)
        tmDiscoveryWebViewClient = null
    }

    internal fun setBrandName(brand: String) {
        this.brandName = brand
    }
    internal fun setDebugUrlParams(params: String) {
        this.debugUrlParams = params
    }

}
