/*
 * Holds three nullable strings, one for each resolution variant of one picture.
 */
package com.dranotix.prismic.model

data class Image(
        val largeHighRes: String?,
        val smallHighRes: String?,
        val lowRes: String?
)
