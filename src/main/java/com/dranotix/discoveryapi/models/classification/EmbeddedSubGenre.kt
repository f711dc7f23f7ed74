/*
 * Gson wrapper holding an embedded list of subgenres, which may be null.
 */
package com.dranotix.discoveryapi.models.classification

public data class EmbeddedSubGenre (
  val subgenres: List<Subgenre>? = null
)
