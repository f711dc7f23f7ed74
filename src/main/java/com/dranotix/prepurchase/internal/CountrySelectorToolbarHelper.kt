/*
 * Wires the toolbar's country flag button to a drop-down market picker. The flag shows
 * PrePurchaseSDK.currentMarketDomain, and the button is hidden entirely when isGcp is true. On a
 * tap, an expanded bottom sheet first has its search view and toolbar container hidden and the
 * status bar recoloured, and then the drop-down opens. Choosing a market writes it back to
 * PrePurchaseSDK, redraws the flag, notifies the listener and finally calls selection.
 */
package com.dranotix.prepurchase.internal

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

internal fun setUpCountrySwitcher(
    context: Context,
    toolbar: Toolbar?,
    compViewGoogleAutoComplete: View?,
    behavior: BottomSheetBehavior<View>?,
    toolbarContainer: ConstraintLayout?,
    window: Window,
    labelAnalytics: String,
    isGcp: Boolean,
    listener: TMPrePurchaseCountrySelectorListener?,
    selection: (TMMarketDomain) -> Unit
) {
    Timber.i("Starting setup: $labelAnalytics")
    // Both views are looked up inside toolbar, so a null toolbar leaves both of them null, and
    // every later call on them is skipped.
    val countrySelector: ImageView? = toolbar?.findViewById(R.id.iv_country_selector)
    val pointerLayout: View? = toolbar?.findViewById(R.id.pointer_layout)
    countrySelector?.background =
        CountrySelectorUtils.getCountryFlag(
            PrePurchaseSDK.currentMarketDomain,
            context
        )
    if (isGcp) countrySelector?.visibility = View.GONE
    else {
        countrySelector?.visibility = View.VISIBLE
        countrySelector?.setOnClickListener {
            // Only when the sheet is expanded are the views around it hidden and a dismissal
            // reported; this runs before onCountryPickerOpened, so listeners see the dismissal
            // first and the opening second.
            if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                compViewGoogleAutoComplete?.visibility = View.GONE
                toolbarContainer?.visibility = View.GONE
                window.statusBarColor =
                    context.resources.getColor(
                        R.color.tm_rebrand_status_bar_color,
                        null
                    )
                listener?.onCountryPickerDialogDismissed()
            }
            listener?.onCountryPickerOpened()
            TMPrePurchaseDropDown(
                context,
                object : TMPrePurchaseDropDownClickListener {
                    override fun onMenuItemClicked(item: TMMarketDomain) {
                        // The shared market is updated before the listener and selection run, so
                        // both of them already see the new value.
                        PrePurchaseSDK.currentMarketDomain = item
                        countrySelector.background =
                            CountrySelectorUtils.getCountryFlag(item, context)
                        listener?.onMarketChange(item)
                        Timber.i("Selected Market Browsing Domain: $item")
                        selection(item)
                    }

                    override fun onMenuDismissed() {
                        Timber.i("Country Selector Menu Dismissed")
                        listener?.onCountryPickerClosed()
                    }
                }
            ).show(countrySelector)
            // The pointer hint is hidden on every tap, after the picker has been shown.
            pointerLayout?.visibility = View.GONE
        }
    }
}
