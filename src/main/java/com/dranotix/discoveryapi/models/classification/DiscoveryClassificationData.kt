/*
 * Gson model for one entry of a classification listing; its fields and the _links key mapping
 * match Classification exactly.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

public data class DiscoveryClassificationData (

  /**
   * Returns whether it's a family event true or false
   */
  val family: Boolean? = null,

  /**
   * Links for the classification
   */
  @SerializedName("_links")
  val links: Links? = null,

  /**
   * Segment of the event
   */
  val segment: Segment? = null
)
