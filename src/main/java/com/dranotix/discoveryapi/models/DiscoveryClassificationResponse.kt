/*
 * Bundles a primary flag with segment, genre and type; sub-genre and sub-type reuse the genre and
 * type shapes, and no field is nullable.
 */
package com.dranotix.discoveryapi.models

data class DiscoveryClassificationResponse(
        val primary: Boolean,

        val segment: SegmentResponse,

        val genre: GenreResponse,

        val subGenre: GenreResponse,

        val type: TypeResponse,

        val subType: TypeResponse
)
