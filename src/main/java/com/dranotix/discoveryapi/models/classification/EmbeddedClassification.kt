/*
 * Wraps the classification list that a listing response reads from its _embedded key.
 */
package com.dranotix.discoveryapi.models.classification

public data class EmbeddedClassification (
  val classifications: List<DiscoveryClassificationData>? = null
)
