package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

/**
 * Data class for Error string
 */
data class Error(
    @SerializedName("error")
    val error: String
)
