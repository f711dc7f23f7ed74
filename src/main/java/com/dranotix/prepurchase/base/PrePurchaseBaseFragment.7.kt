/*
 * Hosts the discovery web view and keeps the toolbar, menu and back navigation in step with the
 * page it shows. The view model does most of the work: it supplies the JavaScript bridge, listens
 * to the web view, reports the current page state and builds hosts and the user agent.
 * setupWebView has to run before any load. The loadDiscovery methods then pick a host, send one
 * analytics screen event and call loadICCPPage with a TMDiscoveryState. isHome and isSearch are
 * shared state: setToolbarNotHome writes them, and they are read again when the logo and menu
 * items are shown or hidden.
 */
package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.MenuProvider
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isReactTab
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

class PrePurchaseBaseFragment() : BaseFragment(), LocationUpdate, MenuProvider {

    /**
     * Both listeners are optional and are called with safe calls, so if none is set, close and
     * back events that reach the root of the web history do nothing.
     */
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    var tmAuthentication: TMAuthentication? = null
    var isPageLoading = false
    var isSearch: Boolean = false
    /**
     * The lateinit fields below must be assigned before setupWebView or any load method runs.
     * Reading one that was never set throws UninitializedPropertyAccessException.
     */
    lateinit var tmPrePurchase: TMPrePurchase
    lateinit var appID: String
    /**
     * Written only in the debug custom-domain branch of loadDiscoveryHome.
     */
    lateinit var domain: String
    lateinit var appInstallerID: String
    /**
     * Gives the fallback hostType in setupWebView and the showShareToolbarButton flag for the
     * menu.
     */
    lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    var mActionBarBackgroundDrawable: Drawable? = null
    var mBrandHomeAsUpIndicator: Drawable? = null

    lateinit var brandName: String

    /**
     * Colours the toolbar and status bar on pages without the menu, and tints the progress bar.
     */
    @ColorInt
    var brandColor: Int = Color.parseColor("#121212")
    var shareMenu: MenuItem? = null
    var favoriteMenu: MenuItem? = null
    /**
     * Only ever set to false in the code shown. setTMLogoVisibility and prepareFavoriteOptionsMenu
     * read it.
     */
    var isHome = false

    fun setToolbarNotHome(shouldShowMenu: Boolean) {
         // activity is checked for null first because requireActivity() throws when the fragment
         // is detached. A finishing activity is skipped as well.
         if (activity == null || requireActivity().isFinishing) return
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
            PrePurchaseSDK.isDiscoveryHomeScreen = false

            isHome = false
            // Saved here so that prepareFavoriteOptionsMenu can hide the favourite and share items
            // on the search page.
            isSearch = viewModel.getCurrentPage() == TMDiscoveryState.BrowsingSearch
            // With shouldShowMenu true, the toolbar and status bar are transparent, the global
            // detail layout is shown and the country picker is hidden. With false, both bars take
            // brandColor and only the country picker shows.
            val actionBarColor = if (shouldShowMenu) {
                Color.TRANSPARENT
            } else {
                brandColor
            }

            binding.appbar.visibility = View.VISIBLE
            updateToolbarVisibility(true)
            binding.countryPickerLayout.layout.visibility =
                if (!shouldShowMenu) View.VISIBLE else View.GONE
            binding.globalDetailLayout.root.visibility =
                if (shouldShowMenu) View.VISIBLE else View.GONE

            (activity as? AppCompatActivity)?.let { activity ->
                mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ignite_back_button,
                    activity.theme
                )
                mActionBarBackgroundDrawable = ColorDrawable(actionBarColor)
                // The toolbar must be installed first, because the supportActionBar calls that
                // follow act on it.
                activity.setSupportActionBar(binding.toolbarPrepurchase)
                activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
                activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                viewModel.updateMenuVisibility(shouldShowMenu)
                // Uses the same colour as the action bar background, so the status bar and toolbar
                // look like one surface.
                requireActivity().window.statusBarColor = actionBarColor
                Timber.i("Setting ToolBarNot Home with color: $actionBarColor")
                Timber.i("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
            }
    }

    fun setTMLogoVisibility() {
        binding.countryPickerLayout.ivTmLogo.visibility =
            if (isHome) View.VISIBLE else View.GONE
    }

    /**
     * Web history comes first. Only when there is nothing to go back to does the whole flow close,
     * through onPrePurchaseClosed.
     */
    fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            // The hero is collapsed and the progress bar shown before goBack, so they are already
            // in place when the previous page starts loading.
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    /**
     * Does nothing on the search page. Elsewhere it behaves like onActionPressed, but at the root
     * of the history it reports onPrePurchaseBackPressed instead of a close.
     */
    private fun onBackPressed() {
        val currentPage = viewModel.getCurrentPage()
        if (currentPage == TMDiscoveryState.BrowsingSearch) {
            return
        }
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    fun shouldCollapseHero() {
        val url = binding.discoveryLayout.discoveryWebView.getUrl()
        // React tabs keep the hero expanded
        if (url == null || !url.isReactTab()) {
            binding.appbar.setExpanded(false, true)
        }
    }

    fun setupWebView() {
        binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
        // The bridge is registered under the view model's interface name, so page scripts can
        // reach it from the next page load onward.
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(viewModel.discoveryJSInterface, viewModel.javascriptInterfaceName)
        binding.discoveryLayout.discoveryWebView.setListener(viewModel)
        binding.discoveryLayout.discoveryWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            // The view model's agent string is built on top of the web view's default one, with an
            // empty string passed in when that default is null.
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }

        // Market of the authentication locale, else the configured host type
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            host = viewModel.getDiscoveryHost(tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain() ?: tmPrePurchaseWebsiteConfiguration.hostType),
            state = TMDiscoveryState.BrowsingDiscovery,
        )

        binding.discoveryLayout.discoveryWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
        }
    }

    /**
     * Only a debug build whose environment needs a custom domain uses the market's custom domain,
     * and it also stores that host in domain. For example, with a null market, getCustomDomain is
     * skipped and getDiscoveryHost(null) is used. Every other case uses getDiscoveryHost(market).
     */
    fun loadDiscoveryHome(market: TMMarketDomain?) {
        Timber.i("XXX-PrePurchase IS Debug: false Prepurchase Domain: ${tmPrePurchase.environment} Needs Custom Domain: ${tmPrePurchase.environment.needsPrePurchaseCustomDomain()}Build Type: release")
        if (PrePurchaseSDK.isDebug()) {
            if (
                tmPrePurchase.environment.needsPrePurchaseCustomDomain()
            ) {
                binding.discoveryLayout.discoveryWebView.setCustomDomain(
                    host = market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(market),
                    state = TMDiscoveryState.BrowsingDiscovery,
                )
                domain = market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(market)
            } else {
                binding.discoveryLayout.discoveryWebView.setCustomDomain(
                    host = viewModel.getDiscoveryHost(market),
                    state = TMDiscoveryState.BrowsingDiscovery,
                )
            }
        } else {
            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                host = viewModel.getDiscoveryHost(market),
                state = TMDiscoveryState.BrowsingDiscovery,
            )
        }

        // Reports the home screen with empty success and failure callbacks, so the outcome of the
        // tracking call is ignored.
        googleAnalyticsTracker.trackData(
            googleAnalyticsConfiguration = GoogleAnalyticsConfiguration(
                appId = appID,
                appName = appInstallerID,
                appInstallerId = appInstallerID,
                screenName = ScreenName.HOME_PAGE,
                userLoginStatus = "Login Status: false",
                event = Event.PREPURCHASE,
            ),
            { },
            { },
        )
        Timber.i("XXX-PrePurchaseBaseFragment SDK loadDiscoveryHome() invoked ")
        isPageLoading = true
        // An empty page path loads the root of the host set just above.
        binding.discoveryLayout.discoveryWebView.loadICCPPage(page = "", state = TMDiscoveryState.BrowsingDiscovery)
    }

    /**
     * If the web view already shows the page for this attraction, it is not loaded again and sends
     * no analytics event. pageFinished simply runs again with the current URL.
     */
    private fun loadDiscoveryArtist(attractionId: String, @ColorInt brandColor: Int) {
        setBrandColor(brandColor)
        // The page path is made by putting attractionId into the attraction_path string resource,
        // and the result is also used for the matching test below.
        val attractionUrlFormat = getString(R.string.attraction_path, attractionId)
        val currentUrl = binding.discoveryLayout.discoveryWebView.getUrl()
        if (currentUrl?.contains(attractionUrlFormat) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.getUrl() ?: "")
            return
        }
        googleAnalyticsTracker.trackData(
            googleAnalyticsConfiguration = GoogleAnalyticsConfiguration(
                appId = appID,
                appName = appInstallerID,
                appInstallerId = appInstallerID,
                screenName = ScreenName.ARTIST_PAGE,
                userLoginStatus = "Login Status: false",
                event = Event.PREPURCHASE,
                entityID = attractionId,
            ),
            { },
            { },
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            page = attractionUrlFormat,
            state = TMDiscoveryState.BrowsingArtistDetailsPage,
        )
    }

    /**
     * Works like loadDiscoveryArtist, but builds the path from venue_path and reports the venue ID
     * as businessID rather than entityID.
     */
    private fun loadDiscoveryVenue(venueId: String, @ColorInt brandColor: Int) {
        setBrandColor(brandColor)
        val venueUrlFormat = resources.getString(R.string.venue_path, venueId)
        val currentUrl = binding.discoveryLayout.discoveryWebView.getUrl()
        if (currentUrl?.contains(venueUrlFormat) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.getUrl() ?: "")
            return
        }

        googleAnalyticsTracker.trackData(
            googleAnalyticsConfiguration = GoogleAnalyticsConfiguration(
                appId = appID,
                appName = appInstallerID,
                appInstallerId = appInstallerID,
                screenName = ScreenName.VENUE_PAGE,
                userLoginStatus = "Login Status: false",
                event = Event.PREPURCHASE,
                businessID = venueId,
            ),
            { },
            { },
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            page = venueUrlFormat,
            state = TMDiscoveryState.BrowsingVenueDetailsPage,
        )
    }

    private fun setProgressColor() {
        // SRC_IN keeps the drawable's shape and alpha but fills it with brandColor. If no filter
        // can be created, the progress bar keeps its current tint.
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            brandColor,
            BlendModeCompat.SRC_IN,
        ) ?: return
        // Only the drawable for the bar's current mode is tinted, so switching between
        // indeterminate and determinate later leaves the other one untinted.
        if (binding.progressBar.isIndeterminate) {
            binding.progressBar.indeterminateDrawable?.colorFilter = filter
        } else {
            binding.progressBar.progressDrawable?.colorFilter = filter
        }
    }

    /**
     * Stores both menu items for later use. With a null menu, both end up null.
     */
    fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.i("XXX-PrePurchaseFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        // The items are visible only inside the TM app, off the home page and off search. For
        // example, a TM-app user on an artist page sees them, but the same user on search does
        // not.
        val isVisible =
            PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch
        // Share display is also governed by showShareToolbarButton, which is passed separately
        // from the shared visibility flag.
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            isVisible,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton,
        )
    }
}
