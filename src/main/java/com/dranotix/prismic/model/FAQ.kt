/*
 * One question and answer of an artist's enhanced-details FAQ block.
 */
package com.dranotix.prismic.model

data class FAQ(
    val question: String?,
    val answer: List<Paragraph>?
)
