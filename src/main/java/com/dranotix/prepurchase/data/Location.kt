package com.dranotix.prepurchase.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data class for a location
 */
@Parcelize
data class Location(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("localizedLocationName") val localizedName: String,
    @SerializedName("marketID") val marketID: String,
    @SerializedName("marketName") val marketName: String,
    @SerializedName("countryCode") val countryCode: String,
) : Parcelable
