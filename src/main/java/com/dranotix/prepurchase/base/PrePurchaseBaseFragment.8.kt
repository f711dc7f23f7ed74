/*
 * Drives the host screen of the pre-purchase discovery flow. It builds the toolbar menu, which
 * shows favorite and share items only on artist and venue detail pages. It runs the country
 * selector with its one-time pointer and bottom-sheet tutorial, hooks the back button, and passes
 * login results and location fixes to the view model. Menu clicks, login results and location
 * updates go to viewModel, while tutorial dismissals are saved through setNewFeatureInteracted.
 * setupCountrySelector must run before showBottomSheet, because it creates the bottom-sheet
 * behavior that showBottomSheet expands.
 */
package com.dranotix.prepurchase.base

import android.app.Activity
import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.annotation.ColorInt
import androidx.core.view.MenuProvider
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements LocationUpdate so location fixes reach the view model, and MenuProvider so toolbar
 * items are built, prepared and handled in this class.
 */
class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {

    companion object {
        fun newInstance(): Fragment = PrePurchaseBaseFragment()
    }

    /**
     * Every call on these listeners goes through a safe call, so a listener that was never set
     * just skips its event.
     */
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var favoriteMenu: MenuItem? = null
    /**
     * setupCountrySelector returns early while this is false, which is the starting value.
     */
    private var isHome = false

    /**
     * Default brand color; only setBrandColor replaces it.
     */
    @ColorInt private var brandColor = Color.parseColor("#121212")

    fun updateICCPHeaderVisibility(isVisible: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.setVisibility(
            if (isVisible) View.VISIBLE else View.GONE
        )
    }

    /**
     * Returns quietly while favoriteMenu is null, so calls made before the item is captured change
     * nothing. Checked state, icon and content description always switch together, so the
     * accessibility text matches the icon.
     */
    fun updateFavoriteMenu(isFavorite: Boolean) {
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility isFavorite: $isFavorite favoriteMenu: $favoriteMenu")
        if (favoriteMenu == null) return

        if (isFavorite) {
            favoriteMenu?.isChecked = true
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
            favoriteMenu?.setContentDescription(getString(R.string.remove_favorite))
        } else {
            favoriteMenu?.isChecked = false
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
            favoriteMenu?.setContentDescription(getString(R.string.add_favorite))
        }
    }

    fun updateMenuVisibility(
        favoriteItem: MenuItem?,
        shareItem: MenuItem?,
        isVisible: Boolean,
        isShareVisible: Boolean
    ) {
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility called")
        // Both items must be present; if either is null, no visibility changes and the favorite
        // icon is not resynced.
        if (favoriteItem == null || shareItem == null) return

        shareItem.isVisible = isShareVisible
        // The favorite item is only offered inside the Ticketmaster app
        val isValid =
            isVisible && PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility isVisible: $isVisible")
        // For example, isVisible true outside that app still leaves the favorite item hidden.
        favoriteItem.isVisible = isValid
        // Resyncs the icon from viewModel.showFavoritesState after visibility changes.
        updateFavoriteMenu(viewModel.showFavoritesState)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        // The menu is always inflated and then cleared on every page except artist and venue
        // details. On any other TMDiscoveryState the toolbar shows no items from this menu.
        if (viewModel.currentPage != TMDiscoveryState.BrowsingArtistDetailsPage && viewModel.currentPage != TMDiscoveryState.BrowsingVenueDetailsPage) {
            menu.clear()
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        // Favorite options are prepared before the superclass call.
        prepareFavoriteOptionsMenu(menu)
        super.onPrepareMenu(menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true marks the event as handled; unknown IDs return false so the activity or
        // other providers can handle them.
        when (menuItem.getItemId()) {
            android.R.id.home -> {
                onActionPressed()
                return true
            }
            R.id.prepurchase_menu_item_favorite -> {
                Timber.i("XXX-PrePurchaseFragment onMenuItemSelected called")
                viewModel.onFavoriteMenuItemClicked()
                return true
            }
            R.id.prepurchase_menu_item_share -> {
                viewModel.onShareMenuItemClicked()
                return true
            }
            else -> return false
        }
    }

    fun setOnBackPressedDispatcher() {
        // Enabled from creation and registered with this fragment as lifecycle owner, so it takes
        // back presses only while the fragment is started and is removed when the fragment is
        // destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(this, callback)
    }

    fun showBottomSheet() {
        // If setupCountrySelector has not run yet, the behavior is null, so the callback is not
        // added and the sheet is not expanded.
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.setVisibility(View.VISIBLE)
        binding.persistentBottomSheetLayout.root.setVisibility(View.VISIBLE)
        binding.countryPickerLayout.pointerLayout.root.setVisibility(View.VISIBLE)
        // A tap on the dimmed background dismisses the whole tutorial.
        binding.discoveryLayout.transparentBackground.setOnClickListener { removeTutorialOverlay() }
        bottomSheetCallback?.let { countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it) }
        countrySwitchBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun removeTutorialOverlay() {
        binding.discoveryLayout.transparentBackground.setVisibility(View.GONE)
        // Clears the stored callback and the background click listener, so the hidden overlay no
        // longer reacts. It then tells the country picker listener the dialog was dismissed and
        // records the dialog key as interacted.
        bottomSheetCallback = null
        binding.discoveryLayout.transparentBackground.setOnClickListener(null)
        binding.persistentBottomSheetLayout.root.setVisibility(View.GONE)
        tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
    }

    fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        // Runs in the view lifecycle scope, so it must be called while the fragment has a view,
        // and the write is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.setNewFeatureInteracted(feature) }
    }

    fun setupCountrySelector() {
        // The selector appears only inside the Ticketmaster app and only when isHome is true;
        // otherwise the flag icon keeps its current visibility.
        if (!PrePurchaseSDK.checkIfTmApp(requireContext())) return
        if (!isHome) return
        val countryCode = PrePurchaseSDK.getCurrentMarketDomain()
        binding.countryPickerLayout.ivCountrySelector.apply {
            setBackground(CountrySelectorUtils.getCountryFlag(countryCode, requireContext()))
            setVisibility(View.VISIBLE)
        }
        countryDropDownListener = CountryDropDownListener(binding.countryPickerLayout.ivCountrySelector, this@PrePurchaseBaseFragment)
        dropDown = TMPrePurchaseDropDown(binding.countryPickerLayout.ivCountrySelector.getContext(), countryDropDownListener)
        binding.countryPickerLayout.ivCountrySelector.setOnClickListener {
            // The first tap while the pointer is visible records the pointer as seen. An expanded
            // tutorial sheet is closed before the picker listener is told and the dropdown opens,
            // anchored on the flag.
            if (binding.countryPickerLayout.pointerLayout.root.visibility == View.VISIBLE) {
                setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
            }
            if (countrySwitchBottomSheetBehavior != null && countrySwitchBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) removeTutorialOverlay()
            tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
            dropDown?.show(binding.countryPickerLayout.ivCountrySelector)
            binding.countryPickerLayout.pointerLayout.root.setVisibility(View.GONE)
        }
        // The behavior is looked up last. BottomSheetBehavior.from throws if the sheet view has no
        // BottomSheetBehavior in a CoordinatorLayout.
        countrySwitchBottomSheetBehavior = BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)
    }

    // Result handler for the login launcher; falls back to empty token data when none is returned
    private fun handleLoginResult(result: ActivityResult) {
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code does nothing. A
        // cancel resets the web view's login status to false.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val userData = result.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA") ?: AccessTokenData()
                viewModel.onLoginSuccess(userData)
                Timber.i("Login success")
            }
            Activity.RESULT_CANCELED -> {
                Timber.i("Login Failed/Canceled")
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
            }
        }
    }

    override fun onLocationReceived(location: Location) {
        // Each location fix is passed unchanged to the view model as it arrives.
        viewModel.postLocationJSON(location)
    }

    private fun setBrandColor(@ColorInt brandColor: Int) {
        this.brandColor = brandColor
    }

    fun setListeners() {}
}
