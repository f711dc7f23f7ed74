/*
 * Models a promoted-ad payload whose only field is an optional tracking URL.
 */
package com.dranotix.promoted.model

data class PromotedJSON(
    val trackingUrl: String?
)
