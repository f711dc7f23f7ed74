/*
 * A price range of an event in the discovery API's event details (priceRanges[]).
 */
package com.dranotix.discoveryapi

data class PriceRangeResponse(
    val type: String? = null,
    val min: Double? = null,
    val max: Double? = null,
    val currency: String? = null
)
