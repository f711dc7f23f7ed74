package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

/**
 * Data class with basic latitude, longitude coordinates
 */
open class Coordinates(
    @SerializedName("latitude")
    open val latitude: Double,
    @SerializedName("longitude")
    open val longitude: Double
)
