/*
 * A sales or visibility window of an event in the discovery API's event details (sales.public,
 * sales.presales[], publicVisibility).
 */
package com.dranotix.discoveryapi

data class PublicSalesResponse(
    val name: String? = null,
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val startTBD: Boolean = false,
    val url: String? = null,
    val description: String? = null
)
