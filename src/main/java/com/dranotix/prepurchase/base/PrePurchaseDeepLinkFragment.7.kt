/*
 * Runs the pre-purchase discovery web flow inside a fragment. It configures a web view, loads the
 * home, artist or venue page, and logs one analytics event per load. It then fits the toolbar,
 * status bar, progress bar and menu items to the page shown. Fields such as isHome, isSearch,
 * brandColor and the cached menu items carry state from the loaders and toolbar setup to the menu
 * and back-button handlers. The lateinit fields must be assigned before setupWebView, the loaders
 * or the menu code run.
 */
package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.ColorFilter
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
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isReactTab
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

/**
 * Every method reads views through binding and page state through viewModel, so they should only
 * run while the fragment's view exists.
 */
internal class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {
    /**
     * Filled by prepareFavoriteOptionsMenu and stays null until then, so updateFavoriteMenu does
     * nothing before the menu is prepared.
     */
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null
    /**
     * Recomputed in setToolbarNotHome from viewModel.currentPage and used to hide the share and
     * favourite items on search pages.
     */
    private var isSearch: Boolean = false
    /**
     * Both drawables are rebuilt on every setToolbarNotHome call rather than reused.
     */
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

    /**
     * Tints the toolbar, the status bar and the progress bar. setBrandColor replaces it when an
     * artist or venue page is loaded.
     */
    @ColorInt
    private var brandColor: Int = Color.parseColor("#121212")
    /**
     * Cleared by setToolbarNotHome and read by setTMLogoVisibility and prepareFavoriteOptionsMenu.
     */
    private var isHome: Boolean = false

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tmPrePurchase: TMPrePurchase
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    /**
     * Set up front, and replaced by loadDiscoveryHome only in its custom-domain branch.
     */
    private lateinit var domain: String
    private lateinit var appInstallerID: String
    private var isPageLoading: Boolean = false
    private lateinit var appID: String
    private lateinit var brandName: String


    /**
     * The colour depends on the menu. With the menu shown, the toolbar and status bar go
     * transparent and the global detail header shows. Otherwise both take brandColor and the
     * country picker shows.
     */
    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        val activity = this.activity
        // A missing or finishing activity stops everything, including the isHome and isSearch
        // updates.
        if (activity == null || activity.isFinishing) return

        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
        PrePurchaseSDK.setDiscoveryHomeScreen(false)
        isHome = false
        isSearch = viewModel.currentPage == TMDiscoveryState.BrowsingSearch

        val color = when {
            shouldShowMenu -> {
                Color.TRANSPARENT
            }
            else -> {
                brandColor
            }
        }
        binding.run {
            this.appbar.visibility = View.VISIBLE
            updateToolbarVisibility(true)
            // The country picker and the global detail header are always opposite: exactly one of
            // them is visible.
            this.countryPickerLayout.layout.visibility = if (shouldShowMenu) View.GONE else View.VISIBLE
            this.globalDetailLayout.root.visibility = if (shouldShowMenu) View.VISIBLE else View.GONE
        }


        // Set the back button, toolbar background and status bar colour
        val activityCompat: AppCompatActivity = activity as? AppCompatActivity ?: return
        activityCompat.let {
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
                it.resources,
                R.drawable.ignite_back_button,
                it.theme
            )
            mActionBarBackgroundDrawable = ColorDrawable(color)
            // setSupportActionBar must come first so that supportActionBar refers to this toolbar
            // when the background and up indicator are applied.
            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            it.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            viewModel.updateMenuVisibility(shouldShowMenu)
            // The status bar uses the same colour as the toolbar, so a shown menu makes both
            // transparent.
            requireActivity().window.statusBarColor = color
            Timber.i("Setting ToolBarNot Home with color: $color")
            Timber.i("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
        }
    }

    /**
     * The logo shows only while isHome is true, so call this after isHome changes.
     */
    private fun setTMLogoVisibility() {
        binding.countryPickerLayout.ivTmLogo.visibility = if (isHome) View.VISIBLE else View.GONE
    }

    /**
     * Unlike onBackPressed, this also works on search pages, and when there is no history it
     * reports the flow as closed, not as a back press.
     */
    internal fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    private fun onBackPressed() {

        // On search pages the back press is swallowed: there is no web history step and no
        // listener call.
        if (viewModel.currentPage == TMDiscoveryState.BrowsingSearch)
            return

        if (binding.discoveryLayout.discoveryWebView.canGoBack() ) {
            // The hero collapses and the progress bar shows before goBack, so the indicator is
            // already visible while the previous page loads.
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    private fun shouldCollapseHero() {
        // A null URL makes the check false, so the hero still collapses.
        if (binding.discoveryLayout.discoveryWebView.url?.isReactTab() != true)
            binding.appbar.setExpanded(false, true)
    }

    /**
     * brandName and domain must be assigned before this runs. The user agent is built on top of
     * the web view's current one, or on an empty string if that is null.
     */
    private fun setupWebView() {
        binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(
            viewModel.discoveryJSInterface,
            viewModel.javascriptInterfaceName
        )
        binding.discoveryLayout.discoveryWebView.setListener(viewModel)
        binding.discoveryLayout.discoveryWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun loadDiscoveryHome(market: TMMarketDomain?) {
        // Debug builds on environments that need it use the market's custom domain
        if (PrePurchaseSDK.isDebug() && this.tmPrePurchase.environment.needsPrePurchaseCustomDomain()
        ) {
            // In this branch the market's custom domain is used when the market is non-null and
            // yields one. Otherwise the view model's discovery host for that market is used. The
            // same expression is then stored in domain.
            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(
                    market
                ), TMDiscoveryState.BrowsingDiscovery
            )
            domain =
                market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(
                    market
                )
        } else {
            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                viewModel.getDiscoveryHost(
                    market
                ), TMDiscoveryState.BrowsingDiscovery
            )
        }

        // The installer ID fills two slots and the login status is always reported as false. Both
        // callbacks are empty, so a tracking failure has no effect on loading.
        getGoogleAnalyticsTracker().trackData(GoogleAnalyticsConfiguration(
            false,
            appInstallerID,
            appInstallerID,
            appID,
            ScreenName.HOME_PAGE,
            Event.PREPURCHASE,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "Login Status: false",
        ), onTrackSuccess = {
        }, onTrackFailure = {
        })
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK loadDiscoveryHome() invoked ")
        // The flag is raised just before the load starts.
        isPageLoading = true
        // An empty path with the BrowsingDiscovery state asks for the discovery home on the domain
        // chosen above.
        binding.discoveryLayout.discoveryWebView.loadICCPPage("", TMDiscoveryState.BrowsingDiscovery)
    }

    /**
     * The brandColor parameter shadows the field, and setBrandColor runs before the early return.
     * Reopening the page already shown therefore still updates the colour.
     */
    private fun loadDiscoveryArtist(attractionId: String, @ColorInt brandColor: Int) {

        setBrandColor(brandColor)
        val url = getString(R.string.attraction_path, attractionId)
        // If the current URL already contains the attraction path, nothing is reloaded and no
        // event is logged. pageFinished runs with the current URL so the UI updates as if the load
        // had finished.
        if (binding.discoveryLayout.discoveryWebView.url?.contains(url) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            return
        }
        // The attraction ID goes in the artist slot of the configuration.
        getGoogleAnalyticsTracker().trackData(GoogleAnalyticsConfiguration(
            false,
            appInstallerID,
            appInstallerID,
            appID,
            ScreenName.ARTIST_PAGE,
            Event.PREPURCHASE,
            null,
            null,
            null,
            null,
            null,
            attractionId,
            null,
            null,
            null,
            "Login Status: false",
        ), onTrackSuccess = {
        }, onTrackFailure = {
        })
        binding.discoveryLayout.discoveryWebView.loadICCPPage(url, TMDiscoveryState.BrowsingArtistDetailsPage)
    }

    /**
     * Follows loadDiscoveryArtist, but builds the path from the venue resource and puts venueId in
     * a later slot of the analytics configuration.
     */
    private fun loadDiscoveryVenue(venueId: String, @ColorInt brandColor: Int) {
        setBrandColor(brandColor)
        val url = resources.getString(R.string.venue_path, venueId)
        if (binding.discoveryLayout.discoveryWebView.url?.contains(url) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            return
        }

        getGoogleAnalyticsTracker().trackData(
            GoogleAnalyticsConfiguration(
                false,
                appInstallerID,
                appInstallerID,
                appID,
                ScreenName.VENUE_PAGE,
                Event.PREPURCHASE,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                venueId,
                null,
                "Login Status: false",
            ),
            onTrackSuccess = {
            },
            onTrackFailure = {
            },
        )

        binding.discoveryLayout.discoveryWebView.loadICCPPage(url, TMDiscoveryState.BrowsingVenueDetailsPage)
    }

    /**
     * SRC_IN keeps the drawable's shape and paints it in brandColor. If the compat factory returns
     * null, the bar is left untinted.
     */
    private fun setProgressColor() {
        val blendModeColorFilter: ColorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                brandColor, BlendModeCompat.SRC_IN
            ) ?: return
        // Only the drawable for the bar's current mode is tinted. A later switch between
        // indeterminate and determinate modes needs another call.
        when {
            binding.progressBar.isIndeterminate -> {
                binding.progressBar.indeterminateDrawable?.colorFilter = blendModeColorFilter
            }
            else -> {
                binding.progressBar.progressDrawable?.colorFilter = blendModeColorFilter
            }
        }
    }

    /**
     * With a null menu both cached items become null. Items show only in the TM app, off the home
     * page and outside search. The share button also depends on the website configuration flag.
     */
    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        val shouldShowMenu =
            PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            shouldShowMenu,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    private fun updateICCPHeaderVisibility(isVisible: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The checked state, the icon and the accessibility text always change together: filled with
     * "remove" when favourited, empty with "add" when not.
     */
    private fun updateFavoriteMenu(isFavorite: Boolean) {
        if (favoriteMenu == null) return
        if (isFavorite) {
            favoriteMenu?.isChecked = true
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
            favoriteMenu?.contentDescription = getString(R.string.remove_favorite)
        } else {
            favoriteMenu?.isChecked = false
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
            favoriteMenu?.contentDescription = getString(R.string.add_favorite)
        }
    }
}
