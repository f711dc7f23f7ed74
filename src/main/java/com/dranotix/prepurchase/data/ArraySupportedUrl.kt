package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

/**
 * Array model of Supported URLs
 */
data class ArraySupportedUrl(
    @SerializedName("supportedURLs")
    val supportedUrl: List<SupportedUrl>
)
