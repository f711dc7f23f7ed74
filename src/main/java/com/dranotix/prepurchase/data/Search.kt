package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

/**
 * Data class for a search
 */
data class Search(
    @SerializedName("search")
    val search: String
)
