/*
 * Segment record where, unlike Genre, "_links" maps straight onto Link's href and "_embedded" maps
 * onto embeddedGenre.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

data class Segment(
    val id: String? = null,
    val name: String? = null,
    val locale: String? = null,
    val primaryId: String? = null,
    @SerializedName("_links") val link: Link? = null,
    @SerializedName("_embedded") val embeddedGenre: EmbeddedGenre? = null
)
