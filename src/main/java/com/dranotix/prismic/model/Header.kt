/*
 * Pairs an optional title with an optional Image; either may be null.
 */
package com.dranotix.prismic.model

data class Header(
        val title: String?,
        val image: Image?
)
