/*
 * Holds one location's market data as plain strings, coordinates included; every field has a
 * default, so an instance can be built with no arguments.
 */
package com.dranotix.prepurchase.internal

import androidx.annotation.Keep

@Keep
internal data class LocationMarketModel(
    val description: String = "",
    val name: String = "",
    val dmaId: String = "",
    val marketId: String = "",
    val marketName: String = "",
    val langCode: String = "",
    val geoHash: String = "",
    val unit: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val countryCode: String = ""
)
