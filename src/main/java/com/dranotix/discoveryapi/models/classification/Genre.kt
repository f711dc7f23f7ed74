/*
 * Genre record read from JSON by Gson, where the underscore-prefixed keys "_links" and "_embedded"
 * map onto links and embeddedSubGenre.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

data class Genre(
    val id: String? = null,
    val name: String? = null,
    @SerializedName("_links") val links: Links? = null,
    val locale: String? = null,
    @SerializedName("_embedded") val embeddedSubGenre: EmbeddedSubGenre? = null
)
