/*
 * Holds the href found under a "_links" object's "self" key.
 */
package com.dranotix.discoveryapi.models.classification

data class Self(
    val href: String? = null
)
