/*
 * Hosts the pre-purchase discovery screen opened from a deep link, adding toolbar actions, back
 * handling, a country selector with a one-time tutorial bottom sheet, and login result handling on
 * top of BaseFragment. Menu clicks, login results and location updates are passed to the shared
 * viewModel, and the country flag, drop-down and bottom sheet are wired together by
 * setupCountrySelector. showBottomSheet needs setupCountrySelector to have run first, because
 * until then countrySwitchBottomSheetBehavior is null and the sheet calls do nothing. Tutorial
 * dismissals are saved as preference flags so they are recorded as seen.
 */
package com.dranotix.prepurchase.base

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.discoveryapi.enums.TMMarketDomain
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

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

	/**
	 * Starts false, and the country selector is built only while it is true.
	 */
	private var isHome : Boolean = false

	@ColorInt
	private var brandColor : Int = Color.parseColor("#121212")


	/**
	 * Does nothing unless both items exist. Share visibility follows isShareEnabled alone.
	 * Favorite is shown only when isEnabled is true and the host is the TM app, so isEnabled true
	 * outside it still hides the item. The favorite icon is then synced to
	 * viewModel.showFavoritesState.
	 */
	private fun updateMenuVisibility(favoriteMenuItem: MenuItem?, shareMenuItem: MenuItem?, isEnabled: Boolean, isShareEnabled: Boolean) {
		Timber.i("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility called")
		if(favoriteMenuItem != null && shareMenuItem != null) {
			shareMenuItem.isVisible = isShareEnabled
			val showFavorite = isEnabled && PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
			Timber.i("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility isVisible: $isEnabled")
			favoriteMenuItem.isVisible = showFavorite

			updateFavoriteMenu(viewModel.showFavoritesState)
		}
	}


	/**
	 * The menu is inflated every time, then emptied unless the current page is artist or venue
	 * details, so other pages show no favorite or share actions.
	 */
	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		menuInflater.inflate(R.menu.prepurchase_menu, menu)
		if (viewModel.currentPage != TMDiscoveryState.BrowsingArtistDetailsPage &&
			viewModel.currentPage != TMDiscoveryState.BrowsingVenueDetailsPage) {
			menu.clear()
		}
	}

	override fun onPrepareMenu(menu: Menu) {
		prepareFavoriteOptionsMenu(menu)
		super.onPrepareMenu(menu)
	}

	/**
	 * Returning true marks the click as consumed, and false lets other menu providers handle items
	 * not listed here.
	 */
	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		return when (menuItem.itemId) {
			android.R.id.home -> {
				onActionPressed()
				true
			}
			R.id.prepurchase_menu_item_favorite -> {
				Timber.i("XXX-PrePurchaseDeepLinkFragment onMenuItemSelected called")
				viewModel.onFavoriteMenuItemClicked()
				true
			}
			R.id.prepurchase_menu_item_share -> {
				viewModel.onShareMenuItemClicked()
				true
			}
			else -> false
		}
	}

	private fun setOnBackPressedDispatcher() {
		// Created enabled, so it intercepts every back press while registered. Binding it to this
		// fragment removes it when the fragment is destroyed.
		val callback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				this@PrePurchaseDeepLinkFragment.onBackPressed()
			}
		}
		requireActivity().onBackPressedDispatcher.addCallback(this, callback)
	}

	private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

	/**
	 * Shows the dim overlay, the sheet and the pointer together, then expands the sheet. Tapping
	 * the overlay runs removeTutorialOverlay, which hides them and records the dialog as seen.
	 */
	fun showBottomSheet() {
		setBottomSheetListener()

		binding.discoveryLayout.transparentBackground.visibility = View.VISIBLE
		binding.persistentBottomSheetLayout.root.visibility = View.VISIBLE
		binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE

		binding.discoveryLayout.transparentBackground.setOnClickListener {
			removeTutorialOverlay()
		}

		bottomSheetCallback?.let { countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it) }
		countrySwitchBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
	}

	private fun removeTutorialOverlay() {
		with(binding.discoveryLayout.transparentBackground) {
			visibility = View.GONE
			bottomSheetCallback = null
			setOnClickListener(null)
		}
		binding.persistentBottomSheetLayout.root.visibility = View.GONE
		tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
		// Stores the dialog flag so the tutorial counts as interacted with.
		setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
	}

	private fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
		// Runs in the view lifecycle scope, so the save is cancelled if the view is destroyed, and
		// calling this with no view throws.
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.setNewFeatureInteracted(feature)
		}
	}


	private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
	private var dropDown: TMPrePurchaseDropDown? = null

	var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
	private fun setupCountrySelector() {
		// The flag, drop-down and sheet behavior are set up only in the TM app on the home screen,
		// and otherwise stay null.
		if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
			val currentMarketDomain: TMMarketDomain = PrePurchaseSDK.currentMarketDomain
			with(binding.countryPickerLayout) {
				ivCountrySelector.background =
					CountrySelectorUtils.getCountryFlag(currentMarketDomain, requireContext())
				ivCountrySelector.visibility = View.VISIBLE

				// Shows the flag of the country picked from the drop down
				countryDropDownListener = object : TMPrePurchaseDropDownClickListener {
					override fun onItemClick(marketDomain: TMMarketDomain) {
						ivCountrySelector.background =
							CountrySelectorUtils.getCountryFlag(marketDomain, ivCountrySelector.context)
					}
				}
				dropDown = TMPrePurchaseDropDown(ivCountrySelector.context, countryDropDownListener)

				// The first tap while the pointer is visible records the pointer flag. An expanded
				// tutorial sheet is also dismissed, which records the dialog flag too, before the
				// drop-down opens under the flag.
				ivCountrySelector.setOnClickListener {
					if (binding.countryPickerLayout.pointerLayout.root.isVisible) {
						setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
						binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
					}

					if (countrySwitchBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) removeTutorialOverlay()
					tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
					dropDown?.show(ivCountrySelector)
					binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
				}
			}

			// This behavior drives the tutorial sheet that showBottomSheet expands and the flag
			// click checks.
			countrySwitchBottomSheetBehavior =
				BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)

		}
	}

	private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

	var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

	var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null

	var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null

	var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null

	var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null

	var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null


	/**
	 * Registered when the fragment is built, because result launchers must be registered before
	 * the fragment is created.
	 */
	private val loginLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
			when (result.resultCode) {
				Activity.RESULT_OK -> {
					val accessTokenData: AccessTokenData =
						result.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA") ?: AccessTokenData()
					viewModel.onLoginSuccess(accessTokenData)
					Timber.i("Login success")
				}
				// Any result code other than OK or CANCELED is ignored.
				Activity.RESULT_CANCELED -> {
					Timber.i("Login Failed/Canceled")
					// Tells the web view it is still logged out.
					binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
				}
			}
		}

	override fun onLocationReceived(location: Location) {
		// Forwards each location update to the viewModel, which posts it as JSON.
		viewModel.postLocationJSON(location)
	}

	private fun setBrandColor(@ColorInt brandColor: Int) {
		this.brandColor = brandColor
	}

	private fun setListeners() {

	}

	companion object {
		fun newInstance(): Fragment {
			return PrePurchaseDeepLinkFragment()
		}
	}
}
