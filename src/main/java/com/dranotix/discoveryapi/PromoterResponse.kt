/*
 * The promoter of an event in the discovery API's event details.
 */
package com.dranotix.discoveryapi

data class PromoterResponse(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null
)
