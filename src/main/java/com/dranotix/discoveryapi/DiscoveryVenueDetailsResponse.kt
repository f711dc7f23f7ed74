/*
 * Models a venue-details payload that Gson deserializes, with nested types for source, markets,
 * DMAs, general rules and box-office info. City, state, country, location and address reuse the
 * types in DiscoveryPlaceResponse. Every property is mutable and either nullable or defaulted, so
 * absent JSON keys leave null, false or 0.0.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use,
 * keeping defaults for missing keys. Annotated properties read JSON keys that differ from their
 * names, such as "images" into imageList.
 */
data class DiscoveryVenueDetailsResponse(
    var id: String? = null,
    var name: String? = null,
    var type: String? = null,
    var url: String? = null,
    var locale: String? = null,
    var postalCode: String? = null,
    var timezone: String? = null,
    var parkingDetail: String? = null,
    var active: Boolean = false,
    var test: Boolean = false,
    var source: Source? = null,
    var distance: Double = 0.0,
    var units: String? = null,
    var city: DiscoveryPlaceResponse.City? = null,
    var state: DiscoveryPlaceResponse.State? = null,
    var country: DiscoveryPlaceResponse.Country? = null,
    var location: DiscoveryPlaceResponse.Location? = null,
    var address: DiscoveryPlaceResponse.Address? = null,
    var markets: List<Market>? = null,
    var dmas: List<Dma>? = null,
    var generalInfo: GeneralInfo? = null,
    var references: DiscoveryReferencesResponse? = null,
    @SerializedName("discoverable") var isDiscoverable: Boolean = false,
    @SerializedName("accessibleSeatingDetail") var accessibleSeatingDetail: String? = null,
    @SerializedName("boxOfficeInfo") var boxOfficeInfo: BoxOfficeInfo? = null,
    @SerializedName("images") var imageList: List<DiscoveryImageResponse>? = null
) {

    /**
     * Both fields stay null when the payload has no source object.
     */
    data class Source(
        var id: String? = null,
        var name: String? = null
    )

    /**
     * Only the id is read; Gson ignores any other keys in a market entry.
     */
    data class Market(
        var id: String? = null
    )

    data class Dma(
        var id: String? = null
    )

    /**
     * Both rules are plain text and stay null when absent.
     */
    data class GeneralInfo(
        var generalRule: String? = null,
        var childRule: String? = null
    )

    /**
     * Each property is bound to a JSON key ending in "Detail", so renaming a property does not
     * change which key fills it.
     */
    data class BoxOfficeInfo(
        @SerializedName("openHoursDetail") var boxOfficeHours: String? = null,
        @SerializedName("phoneNumberDetail") var boxOfficePhoneNumber: String? = null,
        @SerializedName("acceptedPaymentDetail") var boxOfficePaymentDetails: String? = null,
        @SerializedName("willCallDetail") var boxOfficeWillCallDetails: String? = null
    )
}
