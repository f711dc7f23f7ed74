/*
 * Pairs a question with its answer as Paragraph values; either may be null.
 */
package com.dranotix.prismic.model

data class TransportItem(
    val question: String?,
    val answer: List<Paragraph>?
)
