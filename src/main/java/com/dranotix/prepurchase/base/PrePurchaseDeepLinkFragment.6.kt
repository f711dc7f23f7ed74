/*
 * Drives a pre-purchase discovery screen that can open on an artist, a venue or a raw deep-link
 * path, picking one in that order in getDiscoveryDetails. Toolbar setup comes in two flavours:
 * setupBaseToolbar installs a back indicator, and setupToolbarHome switches to home mode, sets
 * isHome and recolours the action bar and status bar with brandColor. The country dialog and
 * pointer are shown once each by reading a persisted flag from the view model, then storing true
 * for it. Both of those checks only act after home mode has set isHome.
 */
package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.BuildConfig
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as its own MenuProvider, registered against the view lifecycle in setUpMenu.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(),
    LocationUpdate,
    MenuProvider {

    /**
     * Null and empty mean the same to getDiscoveryDetails, so the default "" means no artist; with
     * artistID "" and venueID "V1", the venue branch runs.
     */
    var artistID: String? = ""
    var venueID: String? = ""
    var deepLinkPath: String? = null
    /**
     * Set to true only by setupToolbarHome; until then checkDialogDismissal and
     * checkPointerDismissal do nothing.
     */
    var isHome = false
    var isSearch = false
    var mActionBarBackgroundDrawable: Drawable? = null
    var mBrandHomeAsUpIndicator: Drawable? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

    /**
     * Used by setupToolbarHome for both the action bar background and the window status bar
     * colour.
     */
    @ColorInt
    var brandColor: Int = Color.parseColor("#121212")

    companion object {
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }

    /**
     * Only its top value is read, as the web view top margin in home mode; a null value gives a
     * margin of 0.
     */
    var statusBarInsets: Insets? = null
    /**
     * The pair's second element supplies the error enum name and its first element supplies the
     * message; the button callback dismisses the same dialog stored in errorDialog.
     */
    private fun displayErrorDialog(it: Pair<Exception, DiscoveryAPIError>) {
        errorDialog =
            showErrorDialog(
                it.second.name,
                R.string.sorry,
                R.string.error_retrieving_data,
                R.string.tm_ok,
                it.first.message
            ) {
                errorDialog?.dismiss()
            }
        errorDialog?.show()
    }

    /**
     * Shows the country dialog only on the first collection that reports the flag as false, and
     * stores true so that later reads of the flag hide it.
     */
    private fun checkDialogDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(
                    PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN
                )
                    .collectLatest {
                        if (!it) {
                            // Remember that the dialog has been shown once
                            viewLifecycleOwner.lifecycleScope.launch {
                                PrePurchaseDataStore.setPrefBoolValue(
                                    BuildConfig.APPLICATION_ID,
                                    PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN,
                                    true
                                )
                            }
                            binding.countryPickerLayout.countryDialog.visibility =
                                View.VISIBLE
                        } else binding.countryPickerLayout.countryDialog.visibility =
                            View.GONE
                    }
            }
        }
    }

    /**
     * Uses the same show-once pattern as checkDialogDismissal, with its own key, so the pointer
     * and the dialog are tracked apart.
     */
    private fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(
                    PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN
                )
                    .collectLatest {
                        if (!it) {
                            // Remember that the pointer has been shown once
                            viewLifecycleOwner.lifecycleScope.launch {
                                PrePurchaseDataStore.setPrefBoolValue(
                                    BuildConfig.APPLICATION_ID,
                                    PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN,
                                    true
                                )
                            }
                            showCountryPointer()
                        } else binding.countryPickerLayout.pointerLayout.root.visibility =
                            View.GONE
                    }
            }
        }
    }

    fun showCountryPointer() {
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
    }

    private fun updateToolbarVisibility(visibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * The title background is shown only when checkIfTmApp is true, while the app bar is always
     * collapsed.
     */
    private fun setIgniteLayoutVisibility() {
        binding.collapsingHero.vTitleBackground.updateVisibility(if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE)
        binding.appbar.setExpanded(false)
    }

    /**
     * Runs in the fragment's lifecycleScope rather than the view's, so the load outlives a view
     * recreation.
     */
    private fun getDiscoveryDetails() {
        lifecycleScope.launch {
            when {
                // A cached artist entity is reused only if its market domain equals the current
                // one; otherwise the attraction data is fetched again.
                !artistID.isNullOrEmpty() -> {
                    setToolbarNotHome(true)
                    val abstractEntity = viewModel.getAbstractEntity(artistID.orEmpty())
                    if (abstractEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain)
                        viewModel.updateCurrentAbstractEntity(abstractEntity)
                    else
                        viewModel.fetchAttractionData(artistID.orEmpty())
                }

                // Any cached venue entity is reused with no market-domain check; only a missing
                // entity triggers a fetch.
                !venueID.isNullOrEmpty() -> {
                    setToolbarNotHome(true)
                    val abstractEntity = viewModel.getAbstractEntity(venueID.orEmpty())
                    abstractEntity?.let {
                        viewModel.updateCurrentAbstractEntity(abstractEntity)
                    } ?: viewModel.fetchVenueData(venueID.orEmpty())
                }

                // A deep-link path leaves the toolbar unchanged and only loads the page in the web
                // view with the BrowsingDeepLink state.
                !deepLinkPath.isNullOrEmpty() -> {
                    binding.discoveryLayout.discoveryWebView.loadICCPPage(
                        deepLinkPath ?: "",
                        TMDiscoveryState.BrowsingDeepLink
                    )
                }

                else -> Timber.i("XXX-PrePurchaseDeepLinkFragment getDiscoveryDetails() called and returned")
            }
        }
    }

    /**
     * Every navigation-icon tap goes to onActionPressed.
     */
    private fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    /**
     * Does nothing when the host is not an AppCompatActivity, and leaves the title hidden.
     */
    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.run {
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(resources, R.drawable.ignite_back_button, activity?.theme)
            setSupportActionBar(binding.toolbarPrepurchase)
            supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * The provider is tied to viewLifecycleOwner at CREATED, so it is removed when the view is
     * destroyed; invalidateMenu forces the menu to be rebuilt first.
     */
    private fun setUpMenu() {
        (requireActivity() as? MenuHost)?.let {
            it.invalidateMenu()
            it.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        }
    }

    /**
     * Returns early for a finishing activity; a null drawableResId falls back to tm_menu as the
     * home indicator.
     */
    private fun setupToolbarHome(drawableResId: Int?) {
        if (activity?.isFinishing == true) return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
        PrePurchaseSDK.setDiscoveryHomeScreen(true)
        // Clears the hero before the toolbar is shown and scrolling is disabled, so home mode
        // starts without the collapsing header.
        cleanUpHero()
        updateToolbarVisibility(true)
        mBrandHomeAsUpIndicator =
            ResourcesCompat.getDrawable(
                resources,
                drawableResId ?: R.drawable.tm_menu,
                activity?.theme
            )
        mActionBarBackgroundDrawable = ColorDrawable(brandColor)
        isHome = true
        isSearch = false
        binding.setScrollBehavior(false)
        setWebViewTopMargin(statusBarInsets?.top ?: 0)
        Timber.i("XXX-PrePurchaseDeepLinkFragment setupToolbarHome")
        updateICCPHeaderVisibility(true)
        // The country selector shows only when checkIfTmApp is true, and the title text is cleared
        // as well as hidden.
        binding.countryPickerLayout.run {
            root.visibility = View.VISIBLE
            ivCountrySelector.visibility =
                if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
            toolbarTitle.text = null
            toolbarTitle.visibility = View.GONE
        }
        requireActivity().window.statusBarColor = brandColor
        // Tells the view model to hide the menu for home mode.
        viewModel.updateMenuVisibility(false)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolbarPrepurchase)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
        }
    }

}
