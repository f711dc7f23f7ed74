/*
 * Maps per-market domain ids to region ids and builds the flag and country choices for the
 * pre-purchase country selector. countrySelectorConfiguration is shared mutable state that must be
 * assigned before getGlobalCountryList is called, and while it is null that list comes back empty.
 * The lookup tables and the flag choice depend only on their inputs.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem

internal object CountrySelectorUtils {
    val AU_MARKET_TO_REGION_MAP =
        mapOf(
            302 to 702,
            303 to 703,
            304 to 704,
            305 to 705,
            307 to 706,
            308 to 707,
        )

    val IE_MARKET_TO_REGION_MAP =
        mapOf(
            208 to 608,
            209 to 609,
        )

    val NZ_MARKET_TO_REGION_MAP =
        mapOf(
            351 to 751,
            352 to 752,
        )

    /**
     * Also holds 208 and 209 with the same regions as the IE table, so those ids resolve the same
     * way under UK or IE.
     */
    val UK_MARKET_TO_REGION_MAP =
        mapOf(
            201 to 601,
            202 to 602,
            203 to 603,
            204 to 604,
            205 to 605,
            206 to 606,
            207 to 607,
            208 to 608,
            209 to 609,
        )

    val MX_MARKET_TO_REGION_MAP = mapOf(
        402 to 802,
        403 to 803,
        401 to 801
    )

    var countrySelectorConfiguration: TMPrePurchaseCountryConfiguration? = null

    /**
     * Picks the table for the market and indexes it with domainId. Markets without their own table
     * use the NZ table, and an id missing from the chosen table gives null; for example, (AU, 303)
     * gives 703 but (AU, 306) gives null.
     */
    fun getMarketRegion(
        market: TMMarketDomain,
        domainId: Int,
    ): Int? =
        when (market) {
            TMMarketDomain.UK -> UK_MARKET_TO_REGION_MAP
            TMMarketDomain.IE -> IE_MARKET_TO_REGION_MAP
            TMMarketDomain.AU -> AU_MARKET_TO_REGION_MAP
            TMMarketDomain.NZ -> NZ_MARKET_TO_REGION_MAP
            TMMarketDomain.MX -> MX_MARKET_TO_REGION_MAP
            else -> NZ_MARKET_TO_REGION_MAP
        }[domainId]

    fun getCountryFlag(marketDomain: TMMarketDomain, context: Context): Drawable? {
        // Markets not listed here, including UK and IE, fall back to the US flag drawable.
        val resId =  when(marketDomain) {
        TMMarketDomain.AU -> R.drawable.flag_australia
            TMMarketDomain.NZ -> R.drawable.flag_new_zealand
            TMMarketDomain.MX -> R.drawable.flag_mexico
            TMMarketDomain.US -> R.drawable.flag_united_states
            TMMarketDomain.CA -> R.drawable.flag_canada
            else -> R.drawable.flag_united_states
        }
        return ResourcesCompat.getDrawable(context.resources, resId, null)
    }

    fun getGlobalCountryList(context: Context): List<TMPrePurchaseDropDownItem>?{
        val list = mutableListOf<TMPrePurchaseDropDownItem>()
        val countrySwitchMap = countrySelectorConfiguration?.countrySelectorMap

        // Comparing to true treats a null configuration, a null map or a missing key as disabled,
        // so only markets explicitly set to true are added.
        if (countrySwitchMap?.get(TMMarketDomain.AU) == true) {
            list.add(
                TMPrePurchaseDropDownItem(context.resources.getString(R.string.australia), R.drawable.flag_australia, TMMarketDomain.AU)
            )
        }
        if (countrySwitchMap?.get(TMMarketDomain.CA) == true) {
            list.add(
                TMPrePurchaseDropDownItem(context.resources.getString(R.string.canada), R.drawable.flag_canada, TMMarketDomain.CA)
            )
        }
        if (countrySwitchMap?.get(TMMarketDomain.NZ) == true) {
            list.add(
                TMPrePurchaseDropDownItem(context.resources.getString(R.string.new_zealand), R.drawable.flag_new_zealand, TMMarketDomain.NZ)
            )
        }
        if (countrySwitchMap?.get(TMMarketDomain.US) == true) {
            list.add(
                TMPrePurchaseDropDownItem(context.resources.getString(R.string.united_states), R.drawable.flag_united_states, TMMarketDomain.US)
            )
        }
        if (countrySwitchMap?.get(TMMarketDomain.MX) == true) {
            list.add(
                TMPrePurchaseDropDownItem(context.resources.getString(R.string.mexico), R.drawable.flag_mexico, TMMarketDomain.MX)
            )
        }

        // Order comes from sorting on each item's country value, not from the order of the checks
        // above, and the result is never null despite the nullable return type.
        return list.sortedBy {
            it.country
        }
    }
}
