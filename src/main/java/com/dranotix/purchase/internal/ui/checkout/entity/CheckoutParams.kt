/*
 * Groups the checkout URL, access token, event and market domain needed to start a checkout into
 * one value.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the Parcelable code, so each constructor property must be of a
 * type it can write to a Parcel.
 */
@Parcelize
data class CheckoutParams(
    val checkoutUrl: String,
    val accessToken: String,
    val discoveryEvent: DiscoveryEvent,
    val tmMarketDomain: TMMarketDomain
) : Parcelable
