/*
 * Nullable price bounds, type and currency. @Parcelize generates the Parcelable code so the object
 * can travel in Bundles.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoveryPriceRange(
    val type: String?,
    val minimum: Double?,
    val maximum: Double?,
    val currency: String?
): Parcelable
