/*
 * Hosts the pre-purchase discovery web view screen and manages its lifecycle around shared
 * PrePurchaseSDK state. onResume registers this fragment as the SDK location listener when none is
 * set, lets the window draw behind the system bars, and applies any pending favorites change.
 * setupMarketObserver reacts to each browsing market emission by refreshing the country selector,
 * updating the SDK's current market and discovery host, and loading the home page unless an artist
 * or venue id is set. adjustToFitSystemUI turns window insets into margins for the toolbar and the
 * web view. onDestroyView undoes all of this in order: it restores decor fitting, removes
 * observers, tears down listeners and the web view, clears the binding and then calls
 * destroyPrePurchase.
 */
package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {
    @JvmField
    var _binding: FragmentDiscoveryWebViewBinding? = null
    @JvmField
    var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    @JvmField
    var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    /**
     * When true, this flag stops onResume from applying a favorites update, in the same way as
     * isHome.
     */
    @JvmField
    var isSearch = false
    /**
     * Set to true on every browsing market emission, before the home page can load.
     */
    @JvmField
    var isFirstLocationJSCallBack = false
    /**
     * Passed to setupToolbarHome when the home page loads for a market, and may be null.
     */
    @JvmField
    var homeActionDrawable: Int? = null
    /**
     * Assigned from getDiscoveryHost on each browsing market emission, so reading it before the
     * first emission throws because it is lateinit.
     */
    lateinit var domain: String
    @JvmField
    var isHome = false
    @JvmField
    var dropDown: TMPrePurchaseDropDown? = null
    @JvmField
    var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    @JvmField
    var heroTarget: BitmapImageViewTarget? = null
    @JvmField
    var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    @JvmField
    var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Holds the last status bar insets seen by the toolbar's inset listener and stays null until
     * the first dispatch.
     */
    @JvmField
    var statusBarInsets: Insets? = null
    /**
     * A non-empty artistID or venueID stops market changes from loading the discovery home page;
     * null and empty both count as absent.
     */
    @JvmField
    var artistID: String? = ""
    @JvmField
    var venueID: String? = ""

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onResume() invoked marketDomain: ${PrePurchaseSDK.currentMarketDomain}")
        // Registers this fragment only when no SDK listener exists, so an existing listener is
        // never replaced.
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
        // Passing false makes the app handle the insets itself, and adjustToFitSystemUI applies
        // them as margins.
        shouldFitSystemUI(false)
        // updatedFavoritesForDiscoveryEvent works as a one-shot flag. True refreshes the favorite
        // menu, false is simply consumed, and null means nothing is pending. It is reset to null
        // only in the TM app and only on pages that are neither home nor search.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch && FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
            if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent == true) {
                updateFavoriteMenu(true)
            }
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onDestroyView() invoked")
        // Restores default decor fitting so the activity's other content no longer draws behind
        // the system bars.
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        // SDK teardown runs last, after the observers and the views have been released.
        PrePurchaseSDK.destroyPrePurchase()
    }

    /**
     * Glide requests, the app bar listener and the drop-down are released while the binding is
     * still set. The web view loses its clients and JavaScript interface before destroy(), and
     * only after that are _binding and the bottom sheet behavior nulled.
     */
    fun cleanUpLayoutListeners() {
        glide.clear(heroTarget)
        glide.clear(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.appbar.removeOnOffsetChangedListener(offsetChangedListener)
        binding.appbar.removeAllViews()
        bottomSheetCallback = null
        dropDown?.onDestroy()
        dropDown = null
        offsetChangedListener = null
        countryDropDownListener = null
        heroTarget = null
        binding.countryPickerLayout.ivCountrySelector.setOnClickListener(null)
        val discoveryWebView = binding.discoveryLayout.discoveryWebView
        discoveryWebView.webChromeClient = null
        discoveryWebView.destroyClient()
        discoveryWebView.removeJavascriptInterface(viewModel.javascriptInterfaceName)
        discoveryWebView.removeAllViews()
        discoveryWebView.destroy()
        // The destroyed web view is detached from its parent before the parent's remaining
        // children are removed.
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()
        this._binding = null
        this.countrySwitchBottomSheetBehavior = null
    }

    fun removeObservers() {
        // Detaches the observers owned by viewLifecycleOwner from each listed view model LiveData;
        // onDestroyView calls this before the binding is cleared.
        with(viewModel) {
            discoveryStateLiveData.removeObservers(viewLifecycleOwner)
            cookiesSetLiveData.removeObservers(viewLifecycleOwner)
            token.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            favoriteLiveData.removeObservers(viewLifecycleOwner)
            visibilityLiveData.removeObservers(viewLifecycleOwner)
            openLoginLiveData.removeObservers(viewLifecycleOwner)
            loadEventDetailLiveData.removeObservers(viewLifecycleOwner)
            webErrorLiveData.removeObservers(viewLifecycleOwner)
            webAnalyticsLiveData.removeObservers(viewLifecycleOwner)
            menuVisibilityLiveData.removeObservers(viewLifecycleOwner)
            locationJSONString.removeObservers(viewLifecycleOwner)
            locationUpdateLiveData.removeObservers(viewLifecycleOwner)
            countryMarket.removeObservers(viewLifecycleOwner)
            searchLiveData.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            errorLiveData.removeObservers(viewLifecycleOwner)
            abstractEntityLiveData.removeObservers(viewLifecycleOwner)
            categoryPageLiveData.removeObservers(viewLifecycleOwner)
            tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
            browsingMarket.removeObservers(viewLifecycleOwner)
        }
    }

    fun setSupportedUrls() {
        // Reads the whole supported_urls raw resource as text, and Gson parses it into
        // ArraySupportedUrl; a malformed file makes fromJson throw.
        val jsonString =
            resources.openRawResource(R.raw.supported_urls).bufferedReader().use { it.readText() }
        val supportedURLS = Gson().fromJson(jsonString, ArraySupportedUrl::class.java)
        viewModel.didSetSupportedUrls(supportedURLS)
    }

    fun setupMarketObserver() {
        // Each emission shows the progress bar and sets the country flag from the SDK's current
        // market domain.
        viewModel.browsingMarket.observe(viewLifecycleOwner) { tmMarketDomain: TMMarketDomain? ->
            updateProgressBarVisibility(true)
            with(binding.countryPickerLayout.ivCountrySelector) {
                background = CountrySelectorUtils.getCountryFlag(
                    PrePurchaseSDK.currentMarketDomain,
                    requireContext()
                )
                visibility = if (
                    PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true
                ) View.VISIBLE else View.GONE
            }
            isFirstLocationJSCallBack = true
            // A null emission leaves currentMarketDomain unchanged, but null is still passed to
            // getDiscoveryHost and loadDiscoveryHome.
            tmMarketDomain?.apply {
                PrePurchaseSDK.currentMarketDomain = this
            }
            domain = viewModel.getDiscoveryHost(tmMarketDomain)
            //we should not load home when the artist or venue id is there
            if (artistID.isNullOrEmpty() && venueID.isNullOrEmpty()) {
                // Collapses the app bar and resets the toolbar before the home page loads for the
                // market.
                binding.appbar.setExpanded(false)
                setupToolbarHome(homeActionDrawable)
                Timber.i("XXX-PrePurchaseBaseFragment SDK setupMarketObserver() invoked from onViewCreated")
                loadDiscoveryHome(tmMarketDomain)
            }
        }
    }

    fun shouldFitSystemUI(fit: Boolean) {
        Timber.i("XXX-PrePurchaseBaseFragment SDK Should Window fit Decor: $fit")
        // Does nothing when the fragment has no activity or the activity has no window.
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(
                window,
                fit
            )
        }
    }

    fun adjustToFitSystemUI() {
        // For a 24 px status bar inset and a 48 px navigation bar inset, the toolbar gets
        // topMargin 24, the web view gets bottomMargin 48, and the header view copies the
        // toolbar's layout height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->
            statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val layoutParams: ViewGroup.MarginLayoutParams =
                binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val toolBarLayoutinParams =
                binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams
            val headerViewParams: ViewGroup.LayoutParams = binding.discoveryLayout.iccpHomePageHeaderView.layoutParams
            headerViewParams.height = toolBarLayoutinParams.height
            binding.discoveryLayout.iccpHomePageHeaderView.layoutParams = headerViewParams
            //handle content
            layoutParams.bottomMargin = navigationInsets.bottom
            binding.discoveryLayout.discoveryWebView.layoutParams = layoutParams
            toolBarLayoutinParams.topMargin = statusBarInsets?.top ?: 0
            view.layoutParams = toolBarLayoutinParams
            // Returning CONSUMED stops the insets from being passed on to the toolbar's children.
            WindowInsetsCompat.CONSUMED
        }
    }
}
