/*
 * Hosts a discovery web view and drives it entirely from view-model LiveData streams: page-load
 * states, intercepted URLs, login tokens and cookies, market and location changes, menu
 * visibility, sharing and errors. setObservers registers every observer against
 * viewLifecycleOwner, so it can only run once the fragment's view exists, and the observers stop
 * when the view is destroyed. The observers coordinate through shared private flags rather than
 * direct calls: reloadPage links an intercepted identity URL to the later cookie result,
 * isFirstLocationJSCallBack links a market change to the next location update, and isPageLoading
 * holds back location pushes during a load. The lateinit domain is the discovery host used both to
 * configure the web view and to turn intercepted URLs into relative paths.
 */
package com.dranotix.prepurchase.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorInt
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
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
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The lateinit fields domain, tmPrePurchase, tmPrePurchaseWebsiteConfiguration and loginLauncher
 * must be assigned before any observer that reads them fires; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    /**
     * Set to true only for the BrowsingSearch state and reset to false for results and
     * review-success pages.
     */
    private var isSearch = false
    /**
     * Cleared on the browse states and set to true when a review URL is intercepted.
     */
    private var expandAppBar = false

    /**
     * Handed to setupToolbarHome whenever the discovery home state is reached; it stays null
     * unless assigned elsewhere.
     */
    private var homeActionDrawable: Int? = null
    /**
     * Null until a menu supplies it; the `?.` visibility assignments in the menu observer do
     * nothing while it is null.
     */
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null

    /**
     * Its showShareToolbarButton decides whether the share item may be shown when the menu is
     * visible.
     */
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    /**
     * Called with openURLNotSupported only when an external URL has no handling activity and the
     * in-app WebViewFragment is used in its place.
     */
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    /**
     * A null configuration hides the country selector, because the check compares
     * isCountrySelectorEnabled with `== true`.
     */
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    /**
     * Notified with the new market each time countryMarket emits a non-null domain.
     */
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null

    /**
     * Its top inset becomes the web view's top margin on the browse states; 0 is used while it is
     * null.
     */
    private var statusBarInsets: Insets? = null

    @ColorInt
    private var brandColor: Int = Color.parseColor("#121212")
    /**
     * Set whenever the market changes or the home page or a debug URL is intercepted, so that
     * history can be discarded after the next load.
     */
    private var clearHistory: Boolean = false
    private var brandName: String = ""
    private var tmAuthentication: TMAuthentication? = null
    /**
     * One-shot flag: an intercepted identity URL sets it, and the next cookiesSetLiveData emission
     * clears it and reloads the page instead of only updating the login status.
     */
    private var reloadPage: Boolean = false

    private lateinit var loginLauncher: ActivityResultLauncher<Intent>
    private lateinit var tmPrePurchase: TMPrePurchase
    /**
     * Set on every market change so that the next location update from the page is consumed
     * without being forwarded to onDidUpdateLocation.
     */
    private var isFirstLocationJSCallBack: Boolean = false
    /**
     * Set on PageStarted; while it is true the location observer does not push a new location into
     * the page.
     */
    private var isPageLoading: Boolean = false
    private var mActionBarBackgroundDrawable: Drawable? = null
    /**
     * Discovery host for the current market. Intercepted URLs are cut at "$domain/", and it is
     * replaced when a location payload names a different market.
     */
    private lateinit var domain: String

    companion object {
        /**
         * Creates the fragment with no arguments, so every field starts at its declared default.
         */
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }

    /**
     * Each call adds a fresh set of observers, so calling this twice for the same view makes every
     * stream be handled twice.
     */
    private fun setObservers() {
        viewModel.cookiesSetLiveData.observe(viewLifecycleOwner) {
            Timber.i("XXX-PrePurchaseDeepLinkFragment cookiesSetLiveData called")
            // Reload path: the page-load limit is raised to the signed-in value before the reload
            // so that the reloaded page counts under it.
            if (reloadPage) {
                reloadPage = false
                PrePurchaseSDK.setPageLoadCountLimit(DiscoveryWebPageLoads.SIGNED_IN)
                binding.discoveryLayout.discoveryWebView.reload()
            } else {
                // Without a pending reload, the page is only told that the user is now logged in.
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }
        }

        // A null pair, or a null token part, becomes an empty string through orEmpty, so
        // saveOAuthCookies always receives two non-null strings.
        viewModel.token.observe(viewLifecycleOwner) {
            Timber.i("XXX-PrePurchaseDeepLinkFragment token livedata called")
            viewModel.saveOAuthCookies(
                SavePrepurchaseCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    it?.first.orEmpty(),
                    it?.second.orEmpty(),
                    PrePurchaseSDK.languageParam
                )
            )
        }

        viewModel.favoriteLiveData.observe(viewLifecycleOwner) {
            // The value is stored on the view model before the menu is updated, so the stored
            // state and the menu agree.
            viewModel.showFavoritesState = it
            Timber.i("XXX-PrePurchaseDeepLinkFragment favoriteLiveData called value: $it")
            updateFavoriteMenu(viewModel.showFavoritesState)
        }

        viewModel.visibilityLiveData.observe(viewLifecycleOwner) {
            // Only the second element of the pair is used; it controls both the header and the
            // toolbar. A null content does nothing.
            it.getContentIfNotConsumed()?.let { value ->
                updateICCPHeaderVisibility(value.second)
                updateToolbarVisibility(value.second)
            }
        }

        // The dialog is shown only when the device is offline and no error dialog is already
        // showing. When offline with the dialog already up, the condition fails and the state is
        // handled as if online.
        viewModel.discoveryStateLiveData.observe(viewLifecycleOwner) { action ->

            action.getContentIfNotConsumed()?.let { value ->
                if (context != null && isNetworkOffline(requireContext()) && (errorDialog == null || !errorDialog!!.isShowing)) displayNetworkConnectionDialog()
                else {
                    // The return value is not used here.
                    PrePurchaseSDK.checkIfTmApp(requireContext())
                    Timber.i("Current State: ${value.first} URL: ${value.second}")
                    when (value.first) {
                        TMDiscoveryState.PageStarted -> {
                            Timber.i("Started Loading URL: ${value.second}")
                            setWebViewVisibility(false)
                            updateProgressBarVisibility(true)
                            // java.net.URL needs an absolute URL with a known protocol; a value
                            // such as "about:blank" throws MalformedURLException here.
                            viewModel.onPageStarted(URL(value.second))
                            isPageLoading = true
                        }

                        // All finishing logic for a completed load is in pageFinished.
                        TMDiscoveryState.PageFinished -> pageFinished(value.second)

                        TMDiscoveryState.BrowsingDiscovery -> {
                            viewModel.setCurrentPage(value.first)
                            Timber.i("XXX-PrePurchaseDeepLinkFragment BrowsingDiscovery state")
                            // Re-binds the web view to the current domain, then clears history so
                            // that back navigation cannot return to pages from before the
                            // discovery home.
                            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                                domain,
                                TMDiscoveryState.BrowsingDiscovery
                            )
                            binding.discoveryLayout.discoveryWebView.clearHistory()
                            setupToolbarHome(homeActionDrawable)
                        }

                        // Detail and category pages hide the header and use the non-home toolbar,
                        // with true as the argument; the search-like states below use false.
                        TMDiscoveryState.BrowsingArtistDetailsPage,
                        TMDiscoveryState.BrowsingVenueDetailsPage,
                        TMDiscoveryState.BrowsingCategoryPage -> {
                            viewModel.setCurrentPage(value.first)
                            updateICCPHeaderVisibility(false)
                            setToolbarNotHome(true)
                        }

                        TMDiscoveryState.BrowsingResults,
                        TMDiscoveryState.ReviewSuccessPage,
                        TMDiscoveryState.BrowsingSearch -> {
                            Timber.i("Discovery Browse State: ${value.first}, URL: ${value.second}")
                            viewModel.setCurrentPage(value.first)
                            isSearch = value.first == TMDiscoveryState.BrowsingSearch
                            expandAppBar = false
                            // Review-success pages prefer the view model's abstract entity name
                            // and fall back to a title extracted from the URL if that data or its
                            // name is null; all other states use the extracted title directly.
                            val name =
                                if (value.first == TMDiscoveryState.ReviewSuccessPage)
                                    viewModel.getDiscoveryAbstractData()?.name
                                        ?: extractTitle(value.second) else extractTitle(value.second)
                            setWebViewTopMargin(statusBarInsets?.top ?: 0)
                            setToolbarNotHome(false)
                            setBrowsingView(name)
                        }

                        TMDiscoveryState.ReviewPage -> {
                            viewModel.setCurrentPage(value.first)
                            viewModel.updateMenuVisibility(false)
                        }

                        // If an activity can handle ACTION_VIEW for the URL, that activity is
                        // started. Otherwise a WebViewFragment is added over android.R.id.content
                        // and placed on the back stack, so Back removes it.
                        TMDiscoveryState.ExternalURL -> {
                            viewModel.setCurrentPage(value.first)
                            updateProgressBarVisibility(false)
                            val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(value.second))
                            if (isIntentAvailable(requireContext().packageManager, openIntent)) {
                                // If the fragment has no context at this point, nothing is
                                // started.
                                context?.startActivity(openIntent)
                            } else {
                                requireActivity().supportFragmentManager.beginTransaction()
                                    .add(
                                        android.R.id.content,
                                        WebViewFragment.newInstance(
                                            ExternalWebParams(
                                                url = value.second,
                                                brand = brandName,
                                                brandColor = brandColor,
                                            )
                                        ),
                                    )
                                    .addToBackStack(null)
                                    .commit()

                                // Reported only on the fallback path, after the in-app web view
                                // has been committed.
                                tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(value.second)
                            }
                        }

                        TMDiscoveryState.LoginRequested -> {
                            viewModel.getOAuth()
                        }

                        // The screen is first put into a loading state: selector and logo hidden,
                        // app bar collapsed with animation, web view hidden, progress shown. An
                        // empty URL leaves it in that state without starting a load.
                        TMDiscoveryState.InterceptUrl -> {
                            hideCountrySelector()
                            binding.appbar.setExpanded(false, true)
                            binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                            setWebViewVisibility(false)
                            updateProgressBarVisibility(true)
                            if (value.second.isNotEmpty()) {
                                val uri = Uri.parse(value.second)

                                // The checks run in a fixed order, and the first match wins. A
                                // home-page path reloads the discovery home for the current
                                // market, and return@let skips every later check.
                                if (uri.path?.isHomePage() == true) {
                                    clearHistory = true
                                    loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                    return@let
                                }

                                // A debug URL is loaded unchanged, not as a path relative to
                                // domain.
                                if (uri.toString().isFastlyDebug()) {
                                    binding.discoveryLayout.discoveryWebView.loadUrl(value.second)
                                    clearHistory = true
                                    return@let
                                }

                                // Identity URLs start the OAuth flow. The reloadPage flag makes
                                // the cookie observer reload the page once the new cookies are
                                // saved.
                                if (uri.toString().isIdentity()) {
                                    reloadPage = true
                                    viewModel.getOAuth()
                                } else if (uri.toString().isEvent()) {
                                    interceptEvent(value)
                                } else if (uri.toString().isAttraction() || uri.toString()
                                        .isVenue()
                                ) {
                                    // Attraction and venue URLs go through getLegacyID rather than
                                    // being loaded directly.
                                    getLegacyID(value)
                                } else if (uri.toString().isMajorUrl() || uri.toString()
                                        .isMinorUrl()
                                ) {
                                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                    updateICCPHeaderVisibility(false)

                                    // The coroutine runs in the fragment's lifecycleScope and is
                                    // cancelled when the fragment is destroyed.
                                    lifecycleScope.launch {
                                        viewModel.runInterceptedCategoryPage(value.second)
                                    }
                                } else if (uri.toString().isReview()) {
                                    expandAppBar = true
                                    mActionBarBackgroundDrawable?.alpha = 1
                                    viewModel.setCurrentPage(TMDiscoveryState.ReviewPage)

                                    loadDiscoveryInterceptedUrl(
                                        uri.toString()
                                            .substringAfter("$domain/")
                                    )
                                } else if (uri.toString().isSearch()) {
                                    // The search branch sets the browsing title to the fixed text
                                    // "Search" before loading.
                                    setBrowsingView("Search")
                                    loadDiscoveryInterceptedUrl(
                                        uri.toString()
                                            .substringAfter("$domain/")
                                    )
                                } else if (!domain.contains(uri.host.orEmpty()) && PrePurchaseSDK.isDebug) {
                                    when {
                                        uri.toString().isMajorUrl() -> {
                                            viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                        }

                                        uri.toString().isMinorUrl() -> {
                                            viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                        }
                                    }

                                    // Foreign-host URLs are cut at their own host, not at domain.
                                    loadDiscoveryInterceptedUrl(
                                        value.second
                                            .substringAfter("${uri.host}/")
                                    )
                                } else {
                                    // Every other intercepted URL is loaded as a path relative to
                                    // the current domain.
                                    loadDiscoveryInterceptedUrl(
                                        uri.toString()
                                            .substringAfter("$domain/")
                                    )
                                }

                            }
                        }

                        TMDiscoveryState.OpenLocationSelector -> {
                            Timber.i("DISCO WEB", "Requesting Native Location Selector")
                            // The page's request for the native location selector is passed to the
                            // view model.
                            viewModel.onRequestNativeLocationSelector()
                        }

                        TMDiscoveryState.GetCurrentLocation -> {
                            Timber.i("DISCO WEB", "Requesting Current Location")
                            // The page's request for the current location is passed to the view
                            // model.
                            viewModel.onRequestCurrentLocation()
                        }

                        else -> {}
                    }
                }
            }
        }
        // Launches the login intent only when the event carries content and tmAuthentication is
        // set; if either is null, nothing happens.
        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            if (it?.getContentIfNotConsumed() != null)
                tmAuthentication?.let { tmAuthentication ->
                    loginLauncher
                        .launch(tmAuthentication.getLoginIntent(requireActivity()))
                }
        }

        viewModel.loadEventDetailLiveData.observe(viewLifecycleOwner) { eventData ->
            eventData?.getContentIfNotConsumed()?.let { event ->
                Timber.i("DISCO WEB $event")
                // The event content is forwarded to openEventDetails without change.
                viewModel.openEventDetails(event)
            }

        }

        viewModel.webErrorLiveData.observe(viewLifecycleOwner) { webErrorData ->
            Timber.i("DISCO WEB Error $webErrorData")
            // When the web view has no URL, an empty string is reported along with the error's
            // text.
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?: "", webErrorData.toString())
        }

        // ViewPage events go to onViewPage; every other analytics state is reported through
        // didPerformAction with the application context.
        viewModel.webAnalyticsLiveData.observe(viewLifecycleOwner) { webAnalyticsData ->
            when (webAnalyticsData.first) {
                TMAnalyticsState.ViewPage -> {
                    Timber.i("View Page: ${webAnalyticsData.second}")

                    viewModel.onViewPage(webAnalyticsData.second)
                }

                else -> {
                    viewModel.didPerformAction(
                        webAnalyticsData.second,
                        requireActivity().applicationContext
                    )
                }
            }
        }

        viewModel.menuVisibilityLiveData.observe(viewLifecycleOwner) {
            Timber.i("XXX-PrePurchaseDeepLinkFragment menuVisibilityLiveData observe value: $it")
            // The toolbar is shown for both values. A false value hides both items; a true value
            // shows favorites according to checkIfTmApp and share according to the website
            // configuration.
            updateToolbarVisibility(true)
            val isInTM = if (it) PrePurchaseSDK.checkIfTmApp(requireContext()) else false
            val showBookmarks: Boolean =
                if (it) tmPrePurchaseWebsiteConfiguration.showShareToolbarButton else false
            favoriteMenu?.isVisible = isInTM
            shareMenu?.isVisible = showBookmarks
        }

        // The JSON is parsed into LocationMarketModel and serialized again to give the payload. A
        // null or unparseable string, a missing countryCode or an unknown market throws, and the
        // catch below drops the update.
        viewModel.locationJSONString.observe(viewLifecycleOwner) { location ->
            Timber.i("ABC-PrePurchaseDeepLinkFragment SDK locationJSONString viewmodel observe location: $location")
            try {
                val locationJsonObject = Gson().fromJson(location, LocationMarketModel::class.java)
                val locationPayload =
                    Gson().toJson(locationJsonObject)

                // The local domain is the market enum and shadows the String field. A code such as
                // "xx" becomes "XX" and must match an enum constant name exactly, or valueOf
                // throws IllegalArgumentException.
                val domain = TMMarketDomain.valueOf(locationJsonObject.countryCode.uppercase())
                // The payload is stored before branching, so it stays available whenever it is not
                // pushed into the page below.
                PrePurchaseSDK.currentLocationPayload = locationPayload
                Timber.i("Location JSON String invoked, market Payload $locationPayload")


                // Same market (the name comparison ignores case) and not international: the
                // location is pushed into the page only when no page is loading, and the stored
                // payload is then cleared.
                if (PrePurchaseSDK.currentMarketDomain.name.equals(
                        locationJsonObject.countryCode,
                        true
                    )
                    && !isInternational(domain)
                ) {
                    if (!isPageLoading && !isInternational(PrePurchaseSDK.currentMarketDomain))
                    {
                        Timber.i("Location JSON String invoked, updating location for current Market")
                        Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: $locationJsonObject")
                        Timber.i("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                        binding.discoveryLayout.discoveryWebView.updateLocation(
                            PrePurchaseSDK.currentLocationPayload ?: ""
                        )
                        PrePurchaseSDK.currentLocationPayload = null
                    }
                } else {
                    // Market change: the next location callback is skipped, history will be
                    // cleared, and the flag icon and discovery host are switched to the new
                    // market.
                    Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: ${locationJsonObject.countryCode}")
                    isFirstLocationJSCallBack = true
                    PrePurchaseSDK.currentMarketDomain = domain
                    clearHistory = true
                    binding.countryPickerLayout.ivCountrySelector.background =
                        CountrySelectorUtils.getCountryFlag(domain, requireContext())

                    // In debug builds whose environment needs it, a custom domain is used; when
                    // none is defined, the normal discovery host for the market is used.
                    val customDomain =
                        if (PrePurchaseSDK.isDebug && tmPrePurchase.environment.needsPrePurchaseCustomDomain())
                            domain.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(domain)
                        else {
                            viewModel.getDiscoveryHost(domain)
                        }

                    // this.domain is the String field, which is distinct from the local market
                    // enum named domain.
                    this.domain = customDomain
                    binding.discoveryLayout.discoveryWebView.setCustomDomain(
                        this.domain,
                        TMDiscoveryState.GetCurrentLocation
                    )
                    viewModel.updateBrowsingMarket(domain)
                }
            } catch (e: Exception) {
                Timber.i("Could not get Location Model", e)
            }
        }

        // The page always scrolls to the top, even when the update is skipped; return@observe ends
        // this emission without forwarding it.
        viewModel.locationUpdateLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotConsumed()?.let { locationJson ->
                binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)
                // The first update after a market change is skipped.
                if (isFirstLocationJSCallBack) {
                    isFirstLocationJSCallBack = false
                    return@observe
                }
                viewModel.onDidUpdateLocation(locationJson)
            }
        }

        // A null market is ignored. Otherwise the market, flag, selector visibility and listener
        // are updated, and the flags are set so that the next location update is skipped and
        // history is cleared.
        viewModel.countryMarket.observe(viewLifecycleOwner) { domain ->
            if (domain != null) {
                PrePurchaseSDK.currentMarketDomain = domain
                binding.countryPickerLayout.ivCountrySelector.apply {
                    background = CountrySelectorUtils.getCountryFlag(
                        PrePurchaseSDK.currentMarketDomain,
                        requireContext()
                    )
                    // The selector is visible only when checkIfTmApp is true and the country
                    // configuration enables it.
                    visibility =
                        if (PrePurchaseSDK.checkIfTmApp(requireContext()) &&
                            tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true
                        ) View.VISIBLE else View.GONE
                }
                tmPrePurchaseCountryPickerListener?.onMarketChange(domain)
                Timber.i("XXX-PrePurchaseDeepLinkFragment SDK Selected Market Browsing Domain: $domain")
                viewModel.updateBrowsingMarket(domain)
                clearHistory = true
                isFirstLocationJSCallBack = true
            }
        }

        // The emitted value is ignored; every emission opens the page's search.
        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            binding.discoveryLayout.discoveryWebView.showSearch()
        }

        // The emitted value is the shared text; it is sent through a system chooser with the
        // chooser title from tm_share_via.
        viewModel.shareLiveData.observe(viewLifecycleOwner) {
            Intent().also { intent ->
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, it)
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.tm_share_via)
                    )
                )
            }
        }

        // Each error value is shown through displayErrorDialog.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            displayErrorDialog(error)
        }

        // Each abstract entity with content starts loadDiscovery; null content does nothing.
        viewModel.abstractEntityLiveData.observe(viewLifecycleOwner, {
            it.getContentIfNotConsumed()?.let {
                loadDiscovery(it)
            }
        })

        // Each category page with content is passed to loadCategoryPage; null content does
        // nothing.
        viewModel.categoryPageLiveData.observe(viewLifecycleOwner, {
            it.getContentIfNotConsumed()?.let {
                loadCategoryPage(it)
            }
        })
    }

}
