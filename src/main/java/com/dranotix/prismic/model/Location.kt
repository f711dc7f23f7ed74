/*
 * Bundles alsoAvailable and transport item lists with a Map value; each may be null.
 */
package com.dranotix.prismic.model

data class Location(
        val alsoAvailable: List<AlsoAvailableItem>?,
        val transport: List<TransportItem>?,
        val map: Map<String, Any?>?
)
