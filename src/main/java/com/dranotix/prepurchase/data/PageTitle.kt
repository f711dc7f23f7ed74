package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

/**
 * Data class of the page title
 */
internal data class PageTitle(
    @SerializedName("localizedTitle")
    val title: String
)
