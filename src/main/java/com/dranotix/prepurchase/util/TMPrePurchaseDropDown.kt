/*
 * A popup menu listing the global countries for market selection. The init block builds the view,
 * loads the country list and wires the adapter. A tap on a row reports the chosen market to the
 * listener and then dismisses the popup, and dismissal in turn fires onMenuDismissed. The static
 * layoutScrolled flag is shared by all instances and decides where showDropDown places the popup.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import com.dranotix.prepurchase.databinding.PrepurchaseCountryDropDownLayoutBinding
import com.dranotix.prepurchase.internal.adapter.TMPrePurchaseDropDownItemAdapter
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import timber.log.Timber
import kotlin.math.roundToInt

class TMPrePurchaseDropDown(
    context: Context,
    var listener: TMPrePurchaseDropDownClickListener?
) : PopupWindow(context) {

    private val binding: PrepurchaseCountryDropDownLayoutBinding = PrepurchaseCountryDropDownLayoutBinding.inflate(LayoutInflater.from(context))

    private lateinit var items: List<TMPrePurchaseDropDownItem>

    private lateinit var countryAdapter: TMPrePurchaseDropDownItemAdapter

    init {

        contentView = binding.root

        // Measures the content at its natural size before the popup is first shown.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        setBackgroundDrawable(
            context.resources.getDrawable(
                R.drawable.rounded_retangle_border_10dp,
                null
            )
        )

        elevation = 8f

        // Together with focusable, this lets a tap outside close the popup, which also triggers
        // the dismiss listener.
        isOutsideTouchable = true
        isFocusable = true

        // Falls back to an empty list when no country list is returned, so the menu then shows no
        // rows.
        items = CountrySelectorUtils.getGlobalCountryList(context) ?: listOf()

        Timber.i("XXX-TMPrePurchaseDropDown init() invoked items: $items, binding: $binding")

        countryAdapter = TMPrePurchaseDropDownItemAdapter(items, ::onItemClicked)

        with(binding.recyclerView) {
            adapter = countryAdapter

            Timber.i("XXX-TMPrePurchaseDropDown init() invoked adapter: $adapter")

            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            addItemDecoration(DividerItemDecoration(context, linearLayoutManager.orientation))
        }

        setOnDismissListener { listener?.onMenuDismissed() }
    }

    fun onMarketUpdate(newMarket: TMMarketDomain) {
        countryAdapter.updateSelectedMarket(newMarket)
    }

    /**
     * Notifies before dismissing, so onMenuItemClicked always arrives before onMenuDismissed.
     */
    private fun onItemClicked(item: TMPrePurchaseDropDownItem) {
        Timber.i("XXX-TMPrePurchaseDropDown onItemClicked() invoked listener: $listener")
        listener?.onMenuItemClicked(item.marketDomain)
        dismiss()
    }

    /**
     * Uses the system display density and truncates: 15 dp at density 2.75 becomes 41 px.
     */
    private fun convertDpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    fun show(anchorView: View) {
        // With TOP|END gravity the x offset is measured in from the right edge of the window.
        showAtLocation(
            anchorView,
            Gravity.TOP or Gravity.END,
            convertDpToPx(15),
            convertDpToPx(75)
        )
    }

    /**
     * Shows the dropdown below or above the anchor depending on whether the layout is scrolled.
     */
    fun showDropDown(anchorView: View) {
        // The anchor's screen y is used directly as pixels, with no dp conversion. For an anchor
        // at y 500 and height 40, a scrolled layout gives 560 and an unscrolled one gives 332.
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val y = if (layoutScrolled) {
            location[1] + (anchorView.height * 1.5).roundToInt()
        } else {
            location[1] - (anchorView.height * 4.2).toInt()
        }
        showAtLocation(
            anchorView,
            Gravity.TOP or Gravity.END,
            convertDpToPx(15),
            y
        )
    }

    fun onDestroy() {
        listener = null
    }

    companion object {
        /**
         * Companion state, so one value is shared by every dropdown instance and persists between
         * shows.
         */
        internal var layoutScrolled: Boolean = false
    }
}
