/*
 * Wraps the "self" link object that Genre and Subgenre read from "_links".
 */
package com.dranotix.discoveryapi.models.classification

data class Links(
    val `self`: Self? = null
)
