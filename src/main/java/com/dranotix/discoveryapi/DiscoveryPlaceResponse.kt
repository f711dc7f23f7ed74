/*
 * Models a place record in which every field is optional and defaults to null, with small nested
 * classes grouping the area, address lines, city, state, country and coordinates.
 */
package com.dranotix.discoveryapi

data class DiscoveryPlaceResponse(
    var area: Area? = null,
    var address: Address? = null,
    var city: City? = null,
    var state: State? = null,
    var country: Country? = null,
    var postalCode: String? = null,
    var location: Location? = null,
    var name: String? = null
) {
    /**
     * Unlike the other nested fields, the area name is a val, so it cannot be reassigned after
     * construction.
     */
    data class Area(
        val name: String? = null
    )

    data class Address(
        var line1: String? = null,
        var line2: String? = null,
        var line3: String? = null
    )

    data class City(
        var name: String? = null
    )

    data class State(
        var stateCode: String? = null,
        var name: String? = null
    )

    data class Country(
        var countryCode: String? = null,
        var name: String? = null
    )

    /**
     * Coordinates are held as strings, so numeric use needs parsing.
     */
    data class Location(
        var longitude: String? = null,
        var latitude: String? = null
    )
}
