/*
 * A news entry made of nullable title, body text, date, image and url strings.
 */
package com.dranotix.prismic.model

data class News(
        val title: String?,
        val bodyText: String?,
        val date: String?,
        val image: String?,
        val url: String?
)
