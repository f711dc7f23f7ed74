/*
 * Wraps a single nullable legacyID string.
 */
package com.dranotix.prismic.model

data class GetPrismicParams(
    val legacyID: String?
)
