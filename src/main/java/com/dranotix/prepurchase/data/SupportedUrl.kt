/*
 * Gson model pairing host and path string lists read from JSON.
 */
package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

data class SupportedUrl(
    @SerializedName("hosts")
    val host: List<String>,
    @SerializedName("paths")
    val paths: List<String>
)
