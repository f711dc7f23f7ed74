/*
 * Subgenre record where every field defaults to null, so keys missing from the JSON stay null.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

data class Subgenre(
    val id: String? = null,
    val name: String? = null,
    val locale: String? = null,
    @SerializedName("_links") val links: Links? = null
)
