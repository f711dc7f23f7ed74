/*
 * Gson target for one image entry, with the JSON "domains" array read into domainList.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

data class DiscoveryImageResponse(
    val ratio: String,
    val url: String,
    val width: Int,
    val height: Int,
    val fallback: Boolean,
    @SerializedName("domains") val domainList: List<String>
)
