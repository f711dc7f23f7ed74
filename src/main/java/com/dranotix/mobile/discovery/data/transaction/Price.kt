/*
 * Gson model for an item's base price; a missing key leaves 0.0.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("basePrice")
    val basePrice: Double
)
