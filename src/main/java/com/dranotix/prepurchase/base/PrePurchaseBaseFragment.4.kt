/*
 * Connects the view model's LiveData streams to a discovery web view, its toolbar and menu, a
 * country picker and dialogs. setObservers subscribes every stream with viewLifecycleOwner, so it
 * must run once the view exists and after the lateinit fields domain, tmPrePurchase and
 * tmPrePurchaseWebsiteConfiguration are assigned. Page states from discoveryStateLiveData set the
 * toolbar layout and send intercepted URLs either to native handling or back into the web view.
 * Location and country-market events change the shared market in PrePurchaseSDK and reload the web
 * view. Login runs through loginLauncher, which asks for OAuth again; the token is saved as
 * cookies, and the cookie event then reloads the page or marks it as signed in.
 */
package com.dranotix.prepurchase.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.WebViewFragment
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieParams
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.util.extractTitle
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

class PrePurchaseBaseFragment  : BaseFragment(), LocationUpdate, MenuProvider {

    /**
     * Set to true before each load that starts a fresh navigation: a home-page intercept, the
     * first intercept branch in the routing below, a location market change and a native market
     * pick.
     */
    private var clearHistory = false
    /**
     * Host of the current market's discovery site. It is lateinit, so it must be assigned before a
     * BrowsingDiscovery or InterceptUrl state arrives; reading it earlier throws
     * UninitializedPropertyAccessException. The location observer reassigns it whenever the market
     * changes.
     */
    private lateinit var domain: String
    private var dropDown: TMPrePurchaseDropDown? = null
    private var expandAppBar = false
    private var favoriteMenu: MenuItem? = null
    private var homeActionDrawable: Int? = null
    /**
     * Set to true on PageStarted. While it is true, the location observer does not push a
     * same-market location into the web view.
     */
    private var isPageLoading = false
    private var isSearch = false
    private var mActionBarBackgroundDrawable: Drawable? = null
    /**
     * Set only when an identity URL is intercepted. The next cookiesSetLiveData event then reloads
     * the web view instead of only updating login status, and resets the flag.
     */
    private var reloadPage = false
    private var shareMenu: MenuItem? = null
    /**
     * Its top inset becomes the web view's top margin on results, search and review-success pages.
     * When it is null, 0 is used.
     */
    private var statusBarInsets: Insets? = null
    private var tmAuthentication: TMAuthentication? = null
    private lateinit var tmPrePurchase: TMPrePurchase
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    @ColorInt
    private var brandColor = Color.parseColor("#121212")
    private var brandName: String = ""

    /**
     * Starts as true and is set back to true on every market change. The next
     * locationUpdateLiveData event is then consumed without reaching onDidUpdateLocation.
     */
    private var isFirstLocationJSCallBack = true

    /**
     * Registered as a property initializer, so it exists before the fragment is created, which the
     * Activity Result API requires. The callback ignores the result code and always requests OAuth
     * again, whether login succeeded or was cancelled.
     */
    private val loginLauncher =  registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.getOAuth()
    }

    companion object {
        fun newInstance(): Fragment = PrePurchaseBaseFragment()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     * Calling this twice for the same view would attach each observer twice.
     */
    fun setObservers() {

        //Subscribe to cookies set live data
        viewModel.cookiesSetLiveData.observe(viewLifecycleOwner) {

                Timber.i("XXX-PrePurchaseFragment cookiesSetLiveData called")
                // After cookies are saved, an identity intercept (reloadPage) reloads the page
                // with the signed-in load-count limit. Any other login only tells the web view it
                // is now signed in.
                if (reloadPage) {
                    reloadPage = false
                    PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.SIGNED_IN
                    binding.discoveryLayout.discoveryWebView.reload()
                } else {
                    binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
                }
        }

        //Subscribe to token live data
        viewModel.token.observe(viewLifecycleOwner) { token ->
                Timber.i("XXX-PrePurchaseFragment token livedata called")
                //Save token in cookies
                val getDiscoveryCookies = SavePrepurchaseCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    token?.first ?: "",
                    token?.second ?: "",
                    PrePurchaseSDK.languageParam
                )
                // The token pair's first and second values become the two cookie values for the
                // current market and language. A null token saves empty strings for both.
                viewModel.saveOAuthCookies(getDiscoveryCookies)
        }

        viewModel.favoriteLiveData.observe(viewLifecycleOwner) {
                // Cached in the view model before the menu is updated, so the favorite state
                // survives this observer.
                viewModel.showFavoritesState = it
                Timber.i("XXX-PrePurchaseFragment favoriteLiveData called value: $it")
                updateFavoriteMenu(viewModel.showFavoritesState)
        }

        //Subscribe to visibility livedata (ICCP header)
        viewModel.visibilityLiveData.observe(viewLifecycleOwner) { pair ->
                pair.getContentIfNotConsumed()?.let {
                    // Only the pair's second value is used, and it drives both the ICCP header and
                    // the toolbar.
                    updateICCPHeaderVisibility(it.second)
                    updateToolbarVisibility(it.second)
                }
        }

        // Each event holds a TMDiscoveryState (first) and a URL string (second). Every branch
        // below switches on the state.
        viewModel.discoveryStateLiveData.observe(viewLifecycleOwner) { pair ->
            pair.getContentIfNotConsumed()?.let { data ->

                //If there is no network connection, show the network dialog unless an error dialog is already showing.
                context?.let {
                    // When offline and no error dialog is showing, the network dialog is shown and
                    // return@observe drops the whole event. If an error dialog is already up, the
                    // event is still processed while offline.
                    if (isNetworkOffline(it)) {
                        if (errorDialog == null || !errorDialog!!.isShowing) {
                            displayNetworkConnectionDialog()
                            return@observe
                        }
                    }
                }

                PrePurchaseSDK.checkIfTmApp(requireContext())
                Timber.i("Current State: ${data.first} URL: ${data.second}")
                when (data.first) {
                    TMDiscoveryState.BrowsingDiscovery -> {
                        //Update toolbar to home view
                        viewModel.setCurrentPage(data.first)
                        Timber.i("XXX-PrePurchaseFragment BrowsingDiscovery state")
                        // On the home state, the domain is applied again and history is cleared,
                        // so Back cannot return to pages from before home.
                        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
                        binding.discoveryLayout.discoveryWebView.clearHistory()
                        setupToolbarHome(homeActionDrawable)
                    }

                    TMDiscoveryState.BrowsingArtistDetailsPage,
                    TMDiscoveryState.BrowsingVenueDetailsPage,
                    TMDiscoveryState.BrowsingCategoryPage -> {
                        //Update toolbar to non-home view
                        viewModel.setCurrentPage(data.first)
                        // Detail and category pages hide the ICCP header and pass true to
                        // setToolbarNotHome, while the results branch passes false.
                        updateICCPHeaderVisibility(false)
                        setToolbarNotHome(true)
                    }

                    TMDiscoveryState.BrowsingResults,
                    TMDiscoveryState.BrowsingSearch,
                    TMDiscoveryState.ReviewSuccessPage -> {
                        Timber.i("Discovery Browse State: ${data.first}, URL: ${data.second}" )
                        viewModel.setCurrentPage(data.first)
                        // isSearch is true only for BrowsingSearch. Results and review-success
                        // pages set it back to false.
                        isSearch = data.first == TMDiscoveryState.BrowsingSearch
                        expandAppBar = false
                        // The review-success title prefers the cached entity name and falls back
                        // to a title taken from the URL. The other two states always take the
                        // title from the URL.
                        val titleStr = if (data.first == TMDiscoveryState.ReviewSuccessPage) {
                            viewModel.discoveryAbstractData?.name ?: extractTitle(data.second)
                        } else {
                            extractTitle(data.second)
                        }
                        setWebViewTopMargin(statusBarInsets?.top ?: 0)
                        setToolbarNotHome(false)
                        setBrowsingView(titleStr)
                    }

                    TMDiscoveryState.ReviewPage -> {
                        viewModel.setCurrentPage(data.first)
                        //Hide menu when writing a review
                        viewModel.updateMenuVisibility(false)
                    }

                    //Handle any ExternalURLs
                    TMDiscoveryState.ExternalURL -> {
                        viewModel.setCurrentPage(data.first)
                        // The progress bar is hidden first, because the page does not load in this
                        // web view.
                        updateProgressBarVisibility(false)

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.second))
                        val pm = requireContext().packageManager

                        //Check if there is an application on Android Device to handle url
                        isIntentAvailable(pm, intent).let {
                            // When an installed app can handle the ACTION_VIEW intent, that app
                            // opens it. Otherwise the URL opens in an in-app WebViewFragment, and
                            // the analytics listener is told the URL was not supported.
                            if (it) {
                                context?.startActivity(intent)
                            } else {
                                val params = ExternalWebParams(
                                    data.second, brandName, brandColor
                                )
                                val webViewFragment = WebViewFragment.newInstance(params)
                                // The fragment is added on top of android.R.id.content and put on
                                // the back stack, so Back removes it and shows this screen again.
                                requireActivity().supportFragmentManager
                                    .beginTransaction()
                                    .add(android.R.id.content, webViewFragment)
                                    .addToBackStack(null)
                                    .commit()
                                tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(data.second)
                            }
                        }
                    }

                    TMDiscoveryState.LoginRequested -> {
                        viewModel.getOAuth()
                    }

                    // Before routing, the selector, logo and web view are hidden, the app bar is
                    // collapsed and progress is shown. An empty URL leaves the screen in this
                    // loading state.
                    TMDiscoveryState.InterceptUrl -> {
                        hideCountrySelector()
                        binding.appbar.setExpanded(false, true)
                        binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                        setWebViewVisibility(false)
                        updateProgressBarVisibility(true)
                        //Route the intercepted url to the matching native handling.
                        if (data.second.isNotEmpty()) {
                            val uri = Uri.parse(data.second)

                            //Home page urls reload discovery home.
                            if (uri.path?.let { isHomePage(it) } == true) {
                                clearHistory = true
                                loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                return@observe
                            }

                            val url = uri.toString()

                            // The first matching branch wins. For example, an event URL is handled
                            // as an event even when the debug foreign-host branch would also
                            // match. In debug builds, a major or minor URL from another host loads
                            // in the web view instead of running browsingCategoryTask.
                            when {
                                url.isFastlyDebug() -> {
                                    binding.discoveryLayout.discoveryWebView.loadUrl(data.second)
                                    clearHistory = true
                                }
                                url.isIdentity() -> {
                                    // This tells the cookie observer to reload the page once the
                                    // new token's cookies are saved.
                                    reloadPage = true
                                    viewModel.getOAuth()
                                }
                                url.isEvent() -> interceptEvent(data)
                                url.isAttraction() || url.isVenue() -> {
                                    getLegacyID(data)
                                }
                                (!domain.contains(uri.host ?: "")) && PrePurchaseSDK.isDebug -> {
                                    if (url.isMajorUrl() || url.isMinorUrl()) {
                                        viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                    }
                                    // Keeps everything after the host. For a URL with host h
                                    // followed by /x/y the result is x/y. If the separator is
                                    // missing, substringAfter returns the whole string.
                                    val intercepted = data.second.substringAfter("${uri.host}/")
                                    loadDiscoveryInterceptedUrl(intercepted)
                                }
                                url.isMajorUrl() -> {
                                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                    updateICCPHeaderVisibility(false)
                                    // The task runs in the fragment's lifecycleScope, so it is
                                    // cancelled when the fragment is destroyed.
                                    lifecycleScope.launch { browsingCategoryTask(viewModel, data) }
                                }

                                url.isMinorUrl() -> {
                                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                    updateICCPHeaderVisibility(false)
                                    lifecycleScope.launch { browsingCategoryTask(viewModel, data) }
                                }

                                url.isReview() -> {
                                        expandAppBar = true
                                        // Drawable alpha ranges from 0 to 255, so 1 makes the
                                        // app-bar background almost fully transparent on review
                                        // pages.
                                        mActionBarBackgroundDrawable?.alpha = 1
                                        viewModel.setCurrentPage(TMDiscoveryState.ReviewPage)
                                        // This strips the current domain to give a path relative
                                        // to it. A URL on another host has no such prefix and is
                                        // passed on whole.
                                        val intercepted = url.substringAfter("$domain/")
                                        loadDiscoveryInterceptedUrl(intercepted)
                                }

                                url.isSearch() -> {
                                    val titleStr = "Search"
                                    // The title is fixed at Search, not taken from the URL as in
                                    // the BrowsingSearch state.
                                    setBrowsingView(titleStr)
                                    val intercepted = url.substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(intercepted)
                                }

                                else -> {
                                    val intercepted = url.substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(intercepted)
                                }
                            }
                        }
                    }

                    //Fires when the loading of the next URL starts
                    TMDiscoveryState.PageStarted -> {
                        Timber.i("Started Loading URL: ${data.second}")
                        // The web view stays hidden behind the progress bar until the page
                        // finishes, and isPageLoading holds back same-market location pushes.
                        setWebViewVisibility(false)
                        updateProgressBarVisibility(true)
                        viewModel.onPageStarted(URL(data.second))
                        isPageLoading = true
                    }

                    //Fires when loading of next URL finished.
                    TMDiscoveryState.PageFinished -> {
                        // pageFinished takes over making the web view visible again once loading
                        // ends.
                        pageFinished(data.second)
                    }

                    TMDiscoveryState.GetCurrentLocation -> {
                        Timber.i("DISCO WEB", "Requesting Current Location")
                        viewModel.onRequestCurrentLocation()
                    }

                    TMDiscoveryState.OpenLocationSelector -> {
                        Timber.i("DISCO WEB", "Requesting Native Location Selector")
                        viewModel.onRequestNativeLocationSelector()
                    }

                }
            }

        }

        //Subscribe to open login live data
        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            it?.let { data ->
                data.getContentIfNotConsumed()?.let {
                    // Nothing is launched when tmAuthentication is null or gives no login intent.
                    tmAuthentication?.getLoginIntent(requireActivity())?.also { loginIntent ->
                        loginLauncher.launch(loginIntent)
                    }
                }

            }
        }

        //Subscribe to Load Event Detail Live Data
        viewModel.loadEventDetailLiveData.observe(viewLifecycleOwner) {
            it?.getContentIfNotConsumed()?.let { eventID ->
                Timber.i("DISCO WEB $eventID")
                // Each event ID is delivered once and handed to the view model to open event
                // details.
                viewModel.openEventDetails(eventID)
            }
        }

        //Subscribe to Web Errors and handle them
        viewModel.webErrorLiveData.observe(viewLifecycleOwner) {
            Timber.i("DISCO WEB Error $it")
            // The error is reported against the web view's current URL, or an empty string when it
            // has none.
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?:  "", it.toString())
        }

        viewModel.webAnalyticsLiveData.observe(viewLifecycleOwner) {
            // The pair is destructured into an action and its data. ViewPage goes to onViewPage,
            // and every other action goes to didPerformAction with the application context.
            val (action, data) = it
            when (action) {
                TMAnalyticsState.ViewPage -> {
                    Timber.i("View Page: $data")
                    viewModel.onViewPage(data)
                }
                else -> viewModel.didPerformAction(data, requireActivity().applicationContext)
            }
        }

        //Subscribe to menu visibility live data
        viewModel.menuVisibilityLiveData.observe(viewLifecycleOwner) { value ->
                Timber.i("XXX-PrePurchaseFragment menuVisibilityLiveData observe value: $value")
                // The toolbar is always shown, even when the menu is hidden. Favorite is visible
                // only when value is true and checkIfTmApp is true. Share is visible only when
                // value is true and the website configuration allows it. Items not yet created are
                // null and skipped.
                updateToolbarVisibility(true)
                val favoriteVisible = if (value) PrePurchaseSDK.checkIfTmApp(requireContext()) else false
                val shareVisible = if (value) tmPrePurchaseWebsiteConfiguration.showShareToolbarButton else false
                favoriteMenu?.let { it.isVisible = favoriteVisible }
                shareMenu?.let { it.isVisible = shareVisible }
        }

        //Subscribe to location LiveData; the market may change by user interaction.
        viewModel.locationJSONString.observe(viewLifecycleOwner) { locationString ->
            Timber.i("ABC-PrePurchaseFragment SDK locationJSONString viewmodel observe location: $locationString")
            try {
                // The JSON is parsed and then serialized again, so the stored payload has only the
                // model's fields. Any failure here, including a null model or an unknown country
                // code, is caught below and the whole event is ignored.
                val locationModel = Gson().fromJson(locationString, LocationMarketModel::class.java)
                val locationJsonPayload = Gson().toJson(locationModel)

                // Locale.ROOT keeps the uppercase mapping independent of the device language, so
                // us becomes US. valueOf throws IllegalArgumentException for codes that are not
                // TMMarketDomain constants.
                val marketName = TMMarketDomain.valueOf(locationModel.countryCode.uppercase(Locale.ROOT))
                dropDown?.onMarketUpdate(marketName)

                PrePurchaseSDK.currentLocationPayload = locationJsonPayload

                Timber.i("Location JSON String invoked, market Payload $locationJsonPayload")

                //If the location market has changed, update the selected market and the web view domain.
                //Otherwise pass the location to the web view for the current market.

                if(!PrePurchaseSDK.currentMarketDomain.name.equals(locationModel.countryCode, ignoreCase = true) || isInternational(marketName)){

                    Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: ${locationModel.countryCode}")

                    // Reset so that the first locationUpdateLiveData event after the switch is not
                    // forwarded.
                    isFirstLocationJSCallBack = true
                    //update the Current Market
                    PrePurchaseSDK.currentMarketDomain = marketName

                    //Update flag
                    clearHistory = true
                    binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(marketName, requireContext())

                    Timber.i("XXX-PrePurchase IS Debug: false Prepurchase Domain: ${tmPrePurchase.environment} Needs Custom Domain: ${tmPrePurchase.environment.needsPrePurchaseCustomDomain()}")

                    // Debug builds whose environment needs a custom domain use it, and fall back
                    // to the regular discovery host when getCustomDomain returns null.
                    domain =  if (PrePurchaseSDK.isDebug && tmPrePurchase.environment.needsPrePurchaseCustomDomain()) {
                        marketName.getCustomDomain(tmPrePurchase.environment) ?:  viewModel.getDiscoveryHost(marketName)
                    } else {
                        viewModel.getDiscoveryHost(marketName)
                    }

                    binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.GetCurrentLocation)
                    viewModel.updateBrowsingMarket(marketName)
                } else {
                    // For the same market, the location is pushed only when no page is loading and
                    // the market is not international. The payload is then set to null so it is
                    // sent once.
                    if (!isPageLoading && !isInternational(PrePurchaseSDK.currentMarketDomain)) {
                        Timber.i("Location JSON String invoked, updating location for current Market")
                        Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: $locationModel")
                        Timber.i("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                        binding.discoveryLayout.discoveryWebView.updateLocation(PrePurchaseSDK.currentLocationPayload ?: "")
                        PrePurchaseSDK.currentLocationPayload = null
                    }
                }
            } catch (e: Exception) {
                Timber.i("Could not get Location Model", e)
            }
        }

        viewModel.locationUpdateLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotConsumed()?.let { location ->

                binding.discoveryLayout.discoveryWebView.scrollTo(0,0)
                // The scroll to the top happens for every event, but the first event after a
                // market change stops here.
                if (isFirstLocationJSCallBack) {
                    isFirstLocationJSCallBack = false
                    return@observe
                }

                viewModel.onDidUpdateLocation(location)
            }
        }

        //SDK native Location Selector Observer
        viewModel.countryMarket.observe(viewLifecycleOwner) { template ->
            template?.let {
                PrePurchaseSDK.currentMarketDomain = it
                binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                // The flag icon is shown only when checkIfTmApp is true and the country selector
                // is enabled in the configuration. A null configuration hides it.
                binding.countryPickerLayout.ivCountrySelector.visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) View.VISIBLE else View.GONE

                // The listener hears about the change before the browsing market is updated and
                // the home page reloads.
                tmPrePurchaseCountryPickerListener?.onMarketChange(it)

                Timber.i("XXX-PrePurchaseBaseFragment SDK Selected Market Browsing Domain: $it")
                viewModel.updateBrowsingMarket(it)
                clearHistory = true
                // As in the location observer, the first location event after this home load is
                // swallowed.
                isFirstLocationJSCallBack = true
                loadDiscoveryHome(it)
            }
        }

        //Subscribe to Search live data and update UI
        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            binding.discoveryLayout.discoveryWebView.showSearch()
        }

        viewModel.shareLiveData.observe(viewLifecycleOwner) { url ->
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            // Shares the URL as plain text through the system chooser.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.tm_share_via)))
        }

        //SDK Errors
        viewModel.errorLiveData.observe(viewLifecycleOwner) { pair ->
            displayErrorDialog(pair)
        }

        // The entity is loaded once per event, since consumed content gives nothing on later
        // deliveries.
        viewModel.abstractEntityLiveData.observe(viewLifecycleOwner) { entity ->
            entity.getContentIfNotConsumed()?.let { loadDiscovery(it) }
        }

        viewModel.categoryPageLiveData.observe(viewLifecycleOwner) {
            // Each category page event opens that category once.
            it.getContentIfNotConsumed()?.let { category -> loadCategoryPage(category)}
        }

        viewModel.tmPromotedAdLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotConsumed()?.let {
                // The task receives this fragment and runs in lifecycleScope, so it ends when the
                // fragment is destroyed.
                lifecycleScope.launch { promotedAdTask(it, this@PrePurchaseBaseFragment) }
            }
        }
    }
}
