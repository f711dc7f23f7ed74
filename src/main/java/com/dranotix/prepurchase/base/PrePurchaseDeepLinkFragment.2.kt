/*
 * Hosts a discovery web view with a collapsing hero header, a country picker and a toolbar, driven
 * by the fragment's view model and the PrePurchaseSDK singleton. On resume it registers itself as
 * the SDK's location listener, lets content draw behind the system bars and consumes a one-shot
 * favorites flag. On view destruction it restores decor fitting, detaches LiveData observers,
 * tears down listeners and the web view, then destroys the SDK session. Market changes flow
 * through setupMarketObserver, which updates the flag, the domain and, when no target is set, the
 * home page, while adjustToFitSystemUI turns system bar insets into margins and heights.
 */
package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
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

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    /**
     * Both IDs start as empty strings rather than null; isNullOrEmpty treats the two cases alike,
     * so the home page loads only when these and deepLinkPath are all blank.
     */
    private var artistID: String? = ""
    private var venueID: String? = ""
    private var deepLinkPath: String? = null
    /**
     * isHome and isSearch must both be false for onResume to refresh the favorites menu.
     */
    private var isHome: Boolean = false
    var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null

    private var domain: String? = null
    private var isSearch: Boolean = false
    private var homeActionDrawable: Int? = null

    private var _binding: FragmentDiscoveryWebViewBinding? = null
    private var isFirstLocationJSCallBack = false
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var heroTarget: BitmapImageViewTarget? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Captured by the insets listener; it stays null until the first insets dispatch, and the
     * toolbar margin then falls back to 0.
     */
    private var statusBarInsets: Insets? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()

        // Inside run, `this` is the SDK, so its members resolve directly, while
        // this@PrePurchaseDeepLinkFragment reaches the fragment.
        PrePurchaseSDK.run {
            Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onResume() invoked marketDomain: ${this.currentMarketDomain}")
            // This fragment registers only when no listener is set, so repeated resumes don't
            // register twice, and an existing listener is left in place.
            if (locationlistener == null) registerLocationListener(this@PrePurchaseDeepLinkFragment)
            // Passing false lets content draw edge to edge; onDestroyView passes true to restore
            // the window.
            shouldFitSystemUI(false)
            if (checkIfTmApp(requireContext()) && !isHome && !isSearch) {
                // The flag has three states: null means nothing is pending, true triggers a menu
                // refresh, and false is consumed without one. It is reset to null either way, so
                // each change is handled once.
                if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
                    if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent == true) {
                        updateFavoriteMenu(true)
                    }
                    FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed and its reference cleared, so a later resume starts with no
        // dialog.
        if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onDestroyView() invoked")
        // Decor fitting is restored before the teardown steps. cleanUpLayoutListeners nulls
        // _binding, so the SDK is destroyed only after all view work is done.
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        PrePurchaseSDK.destroyPrePurchase()
    }

    /**
     * Glide requests are cleared first so pending image loads stop targeting views that are about
     * to be detached. Listener fields are then nulled so they hold no view references.
     */
    private fun cleanUpLayoutListeners() {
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

        // Clean Up WebView
        binding.discoveryLayout.discoveryWebView.let {
            it.setWebChromeClient(null)
            it.destroyClient()
            it.removeJavascriptInterface(viewModel.javascriptInterfaceName)
            it.removeAllViews()
            it.destroy()
        }
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()

        // Released together with the bottom sheet behavior, so the fragment keeps no view
        // references past onDestroyView.
        _binding = null
        countrySwitchBottomSheetBehavior = null
    }

    private fun removeObservers() {
        // Every observer bound to the view lifecycle owner is detached from each LiveData.
        viewModel.discoveryStateLiveData.removeObservers(viewLifecycleOwner)
        viewModel.cookiesSetLiveData.removeObservers(viewLifecycleOwner)
        viewModel.token.removeObservers(viewLifecycleOwner)
        viewModel.shareLiveData.removeObservers(viewLifecycleOwner)
        viewModel.favoriteLiveData.removeObservers(viewLifecycleOwner)
        viewModel.visibilityLiveData.removeObservers(viewLifecycleOwner)
        viewModel.openLoginLiveData.removeObservers(viewLifecycleOwner)
        viewModel.loadEventDetailLiveData.removeObservers(viewLifecycleOwner)
        viewModel.webErrorLiveData.removeObservers(viewLifecycleOwner)
        viewModel.webAnalyticsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.menuVisibilityLiveData.removeObservers(viewLifecycleOwner)
        viewModel.locationJSONString.removeObservers(viewLifecycleOwner)
        viewModel.locationUpdateLiveData.removeObservers(viewLifecycleOwner)
        viewModel.countryMarket.removeObservers(viewLifecycleOwner)
        viewModel.searchLiveData.removeObservers(viewLifecycleOwner)
        viewModel.shareLiveData.removeObservers(viewLifecycleOwner)
        viewModel.errorLiveData.removeObservers(viewLifecycleOwner)
        viewModel.abstractEntityLiveData.removeObservers(viewLifecycleOwner)
        viewModel.categoryPageLiveData.removeObservers(viewLifecycleOwner)
        viewModel.tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
        viewModel.browsingMarket.removeObservers(viewLifecycleOwner)
    }

    private fun setSupportedUrls() {
        // use closes the reader even if readText throws.
        val jsonString = resources.openRawResource(R.raw.supported_urls).bufferedReader().use {
            it.readText()
        }
        // Malformed JSON makes Gson throw a JsonSyntaxException before the view model receives
        // anything.
        val allowedUrls = Gson().fromJson(jsonString, ArraySupportedUrl::class.java)
        viewModel.didSetSupportedUrls(allowedUrls)
    }

    private fun setupMarketObserver() {
        // Runs on every market emission: the progress bar is shown, the flag and selector
        // visibility are refreshed, and the SDK domain and discovery host are updated.
        viewModel.browsingMarket.observe(viewLifecycleOwner) { market ->
            updateProgressBarVisibility(true)
            binding.countryPickerLayout.ivCountrySelector.apply {
                background = CountrySelectorUtils.getCountryFlag(
                    PrePurchaseSDK.currentMarketDomain,
                    requireContext()
                )
                // The selector shows only when checkIfTmApp is true and the configuration enables
                // it; a null configuration hides it.
                isVisible =
                    PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true
            }
            isFirstLocationJSCallBack = true
            // A null market leaves the SDK domain unchanged but is still passed to
            // getDiscoveryHost and loadDiscoveryHome.
            market?.let { PrePurchaseSDK.setCurrentMarketDomain(it) }
            domain = viewModel.getDiscoveryHost(market)
            // For example, artistID "", venueID null and deepLinkPath null load the home page with
            // the app bar collapsed. If any one is set, nothing more happens here.
            if (artistID.isNullOrEmpty() && venueID.isNullOrEmpty() && deepLinkPath.isNullOrEmpty()) {
                binding.appbar.setExpanded(false)
                setupToolbarHome(homeActionDrawable)
                Timber.i("XXX-PrePurchaseDeepLinkFragment SDK setupMarketObserver() invoked from onViewCreated")
                loadDiscoveryHome(market)
            }
        }
    }

    fun setFont() {
        // Custom fonts apply only when checkIfTmApp is false. createFromAsset throws a
        // RuntimeException if an asset is missing.
        if (!PrePurchaseSDK.checkIfTmApp(requireContext())) {
            val boldSansFont = "fonts/OpenSans-SemiBold.ttf"
            val lightSansFont = "fonts/OpenSans-Regular.ttf"
            val boldSans = Typeface.createFromAsset(resources.assets, boldSansFont)
            val lightSans = Typeface.createFromAsset(resources.assets, lightSansFont)
            binding.globalDetailLayout.toolbarTitle.typeface = lightSans
            binding.collapsingHero.tvHeroTitle.typeface = boldSans
        }
    }

    // Sets whether the window's decor fits the system windows.
    private fun shouldFitSystemUI(fitWindowOrNah: Boolean) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK Should Window fit Decor: $fitWindowOrNah")
        // When the fragment has no activity, the call does nothing.
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, fitWindowOrNah)
        }
    }

    private fun adjustToFitSystemUI() {
        // Insets are read on the toolbar view but applied to the header, the web view and the
        // toolbar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->
            statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            val wvLayoutParams =
                binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val ablLayoutParams =
                (binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams)
            // The header copies the toolbar's layout height, so it reserves the same vertical
            // space.
            binding.discoveryLayout.iccpHomePageHeaderView.layoutParams =
                binding.discoveryLayout.iccpHomePageHeaderView.layoutParams.apply {
                    height = ablLayoutParams.height
                }

            // For example, a 48px navigation bar gives the web view a 48px bottom margin, keeping
            // its content above the bar.
            binding.discoveryLayout.discoveryWebView.layoutParams = wvLayoutParams.apply {
                bottomMargin = navigationBarInsets.bottom
            }
            // For example, a 63px status bar pushes the toolbar down 63px; if statusBarInsets is
            // null, the margin is 0.
            view.layoutParams = ablLayoutParams.apply {
                topMargin = statusBarInsets?.top ?: 0
            }
            // Returning CONSUMED stops the insets from reaching the toolbar's children.
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }
}
