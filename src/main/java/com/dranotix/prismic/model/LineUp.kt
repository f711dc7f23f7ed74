/*
 * Describes a lineup with a poster image, daySplit and complete flags, incompleteText lines and
 * LineupItem entries.
 */
package com.dranotix.prismic.model

data class LineUp(
        val posterImage: String?,
        val daySplit: Boolean?,
        val complete: Boolean?,
        val incompleteText: List<String>?,
        val list: List<LineupItem>?
)
