/*
 * Gson wrapper holding an embedded list of genres, which may be null.
 */
package com.dranotix.discoveryapi.models.classification

public data class EmbeddedGenre (
  val genres: List<Genre>? = null
)
