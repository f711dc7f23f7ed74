/*
 * DTO for a price range that can be parcelled: nullable Double bounds with optional type and
 * currency strings.
 */
package com.dranotix.purchase.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoveryPriceRange(
    val type: String?,
    val minimum: Double?,
    val maximum: Double?,
    val currency: String?
) : Parcelable
