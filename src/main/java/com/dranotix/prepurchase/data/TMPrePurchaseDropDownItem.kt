/*
 * Parcelable drop-down entry tying a country label and integer icon to a market domain.
 */
package com.dranotix.prepurchase.data

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.parcelize.Parcelize

@Parcelize
data class TMPrePurchaseDropDownItem(
    val country: String,
    val icon: Int,
    val marketDomain: TMMarketDomain
) : Parcelable
