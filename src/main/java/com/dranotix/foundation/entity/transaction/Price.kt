/*
 * Maps a price JSON object carrying a single base price number.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName(value = "basePrice")
    val basePrice: Double
)
