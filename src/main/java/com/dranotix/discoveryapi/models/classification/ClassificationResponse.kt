/*
 * Gson model of a paged classification listing, holding the embedded items, links and page data.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryPaginationResponse

/**
 * Every part is nullable, so a missing JSON key gives null.
 */
public data class ClassificationResponse (
  @SerializedName("_embedded")
  val embeddedClassification: EmbeddedClassification? = null,

  @SerializedName("_links")
  val links: Links? =null,

  val page:DiscoveryPaginationResponse? =null
)
