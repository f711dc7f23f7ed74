package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

/**
 * Classification of an event.
 */
public data class Classification (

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
