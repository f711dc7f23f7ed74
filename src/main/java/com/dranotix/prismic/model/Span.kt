/*
 * Marks a typed range within text by start and end positions, all nullable.
 */
package com.dranotix.prismic.model

data class Span(
    val start: Int?,
    val end: Int?,
    val type: String?
)
