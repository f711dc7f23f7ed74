/*
 * CountryDropDownListener serves PrePurchaseBaseFragment and CountrySelectorDropDownListener serves
 * PrePurchaseDeepLinkFragment.
 */
package com.dranotix.prepurchase.base

import android.view.View
import android.widget.ImageView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

/**
 * Handles picks from the country drop-down: choosing a market clears the stored location payload,
 * hides the picker and web view, and primes the owning fragment to load that market's discovery
 * host with its history cleared. It also swaps the flag shown on the anchor image, and forwards
 * both the choice and the menu's dismissal to the fragment's optional country picker listener.
 */
internal class CountryDropDownListener(
    val view: ImageView,
    val fragment: PrePurchaseBaseFragment
) : TMPrePurchaseDropDownClickListener {
    override fun onMenuItemClicked(item: TMMarketDomain) {
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() item: $item")
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() context: ${view.context}")
        PrePurchaseSDK.currentLocationPayload = null

        // Hide the country picker and the web view while the new market loads
        val countryPickerLayout = fragment.binding.countryPickerLayout
        countryPickerLayout.ivTmLogo.visibility = View.GONE
        countryPickerLayout.root.visibility = View.GONE
        fragment.setWebViewVisibility(false)

        // These three fragment fields are set before onMarketChange is called, so a listener
        // reacting to the change already sees the new domain and both flags raised.
        fragment.clearHistory = true
        fragment.domain = fragment.viewModel.getDiscoveryHost(item)
        fragment.isFirstLocationJSCallBack = true
        // The flag for the chosen market replaces the image's background, not its source drawable.
        view.background = CountrySelectorUtils.getCountryFlag(item, view.context)
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener before: ${fragment.tmPrePurchaseCountryPickerListener}")
        fragment.tmPrePurchaseCountryPickerListener?.onMarketChange(item)
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener after: ${fragment.tmPrePurchaseCountryPickerListener}")
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() background: ${view.background}")
        Timber.i("Selected Market Browsing Domain: $item")
    }

    override fun onMenuDismissed() {
        Timber.i("Country Selector Menu Dismissed")
        // With no picker listener set, dismissal only logs.
        fragment.tmPrePurchaseCountryPickerListener?.onCountryPickerClosed()
    }
}

/**
 * Handles the country drop-down. Picking a market resets the location payload, hides the picker
 * and the web view, and points the fragment at that market's discovery host. It then redraws the
 * flag and notifies the fragment's optional picker listener. Closing the menu only notifies that
 * listener.
 */
internal class CountrySelectorDropDownListener internal constructor(
    private val flagView: ImageView,
    private val fragment: PrePurchaseDeepLinkFragment,
) : TMPrePurchaseDropDownClickListener {

    override fun onMenuItemClicked(selectedItem: TMMarketDomain) {
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() item: $selectedItem")
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() context: ${flagView.context}")
        // The location payload is reset before the fragment's domain is switched below.
        PrePurchaseSDK.currentLocationPayload = null
        // The logo, the whole picker layout and the web view are all hidden while the fragment is
        // pointed at the new market.
        fragment.binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
        fragment.binding.countryPickerLayout.root.visibility = View.GONE
        fragment.setWebViewVisibility(false)
        // Both flags are set to true in the same step as the new domain, which comes from the view
        // model's host for the selected market.
        fragment.clearHistory = true
        fragment.domain = fragment.viewModel.getDiscoveryHost(selectedItem)
        fragment.isFirstLocationJSCallBack = true
        // The flag image is loaded with the flag view's own context.
        flagView.background = CountrySelectorUtils.getCountryFlag(selectedItem, flagView.context)
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener before: ${fragment.tmPrePurchaseCountryPickerListener}")
        // The listener may be null; in that case the market change still takes effect locally and
        // no one is notified.
        fragment.tmPrePurchaseCountryPickerListener?.onMarketChange(selectedItem)
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener after: ${fragment.tmPrePurchaseCountryPickerListener}")
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() background: ${flagView.background}")
        Timber.i("Selected Market Browsing Domain: $selectedItem")
    }

    override fun onMenuDismissed() {
        Timber.i("Country Selector Menu Dismissed")
        // Dismissal changes no view state; it only tells the optional listener, if one is set.
        fragment.tmPrePurchaseCountryPickerListener?.onCountryPickerClosed()
    }
}
