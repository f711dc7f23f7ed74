/*
 * Holds one href string, which Segment's "_links" object is read into.
 */
package com.dranotix.discoveryapi.models.classification

data class Link(
    val href: String? = null
)
