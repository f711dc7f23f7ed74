/*
 * Handles picks from the country drop-down: choosing a market clears the stored location payload,
 * hides the picker and web view, and primes the owning fragment to load that market's discovery
 * host with its history cleared. It also swaps the flag shown on the anchor image, and forwards
 * both the choice and the menu's dismissal to the fragment's optional country picker listener.
 */
package com.dranotix.prepurchase.base

import android.view.View
import android.widget.ImageView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

internal class CountrySelectorDropDownListener(
    val view: ImageView,
    val fragment: PrePurchaseBaseFragment
) : TMPrePurchaseDropDownClickListener {
    override fun onMenuItemClicked(item: TMMarketDomain) {
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() item: $item")
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() context: ${view.context}")
        PrePurchaseSDK.setCurrentLocationPayload(null)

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
