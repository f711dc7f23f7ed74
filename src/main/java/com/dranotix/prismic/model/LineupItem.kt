/*
 * One lineup entry made of nullable name, date and url strings, compared by value.
 */
package com.dranotix.prismic.model

data class LineupItem(
        val name: String?,
        val date: String?,
        val url: String?
)
