/*
 * Plain pair of non-null latitude and longitude values, stored as doubles.
 */
package com.dranotix.discoveryapi.models

data class DiscoveryGeoPoint(
    val latitude: Double,
    val longitude: Double
)
