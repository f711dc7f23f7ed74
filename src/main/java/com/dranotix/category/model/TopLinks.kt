/*
 * Holds one top link's title, url and type, each of which may be null.
 */
package com.dranotix.category.model

data class TopLinks(
    val title: String?,
    val url: String?,
    val type: String?
)
