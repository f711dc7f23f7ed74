/*
 * Pairs an optional location with a flag for loading the home screen.
 */
package com.dranotix.prepurchase.internal

import com.dranotix.prepurchase.data.Location

data class UpdateLocationInfo(
    val location: Location?,
    val shouldLoadHomeScreen: Boolean = false
)
