package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Data class with basic latitude, longitude coordinates and [TMMarketDomain]
 */
internal data class CoordinatesWithMarketDomain(
    @SerializedName("latitude")
    override val latitude: Double,
    @SerializedName("longitude")
    override val longitude: Double,
    val marketDomain: TMMarketDomain?
) : Coordinates(latitude, longitude)
