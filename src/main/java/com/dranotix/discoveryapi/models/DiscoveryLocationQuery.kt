/*
 * Holds a search area as a point, a radius and a distance unit.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.Unit

data class  DiscoveryLocationQuery (val geoPoint: DiscoveryGeoPoint, val radius: Int, val unit: Unit)
