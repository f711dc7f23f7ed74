/*
 * Gathers one response's page sections, each nullable, so callers must null-check every section
 * and list before use.
 */
package com.dranotix.prismic.model

data class PrismicResponse(
    val header: Header?,
    val lineup: LineUp?,
    val about: About?,
    val news: List<News>?,
    val gallery: List<GalleryItem>?,
    val accessibility: Accessibility?,
    val faqs: List<FAQ>?,
    val countdownFooter: CountdownFooter?,
    val experience: Experience?,

    val location: Location?,
    val infoModule: InfoModule?
)
