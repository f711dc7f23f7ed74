/*
 * Pairs optional low- and high-resolution image strings; each defaults to null when absent.
 */
package com.dranotix.prismic.model

data class PrismicImage(
    val lowRes: String? = null,
    val highRes: String? = null
)
