/*
 * Holds nullable type and text strings with a list of Span entries; all fields may be null.
 */
package com.dranotix.prismic.model

data class Paragraph(
        val type: String?,
        val text: String?,
        val spans: List<Span>?
)
