/*
 * Maps a Discovery API event JSON object onto mutable Kotlin classes through Gson. The top-level
 * class holds the event's fields, and @SerializedName binds keys such as "dates", "_embedded" and
 * "extensions" to differently named properties. Nested classes follow the JSON nesting: embedded
 * venues and attractions, and a ticketmaster extension with display and host settings. Every
 * parameter has a default, so keys missing from the JSON keep null, false or 0.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

/**
 * Unannotated properties bind to keys of the same name. Nullable Booleans such as isActive tell a
 * missing flag (null) from an explicit false, while test reads false either way.
 */
data class DiscoveryEventDetailsResponse(

    /* DISCOVERY API JSON KEYS ZONE */
    var id: String? = null,
    var classifications: List<DiscoveryClassificationResponse>? = null,
    @SerializedName("dates")
    var eventDatesResponse: EventDatesResponse? = null,
    var images: List<DiscoveryImageResponse>? = null,
    var info: String? = null,
    var locale: String? = null,
    var name: String? = null,
    var pleaseNote: String? = null,
    var priceRanges: List<PriceRangeResponse>? = null,
    var promoter: PromoterResponse? = null,
    var sales: SalesResponse? = null,
    var test: Boolean = false,
    var onSaleStatusCode: String? = null,
    var type: String? = null,
    var url: String? = null,

    /* DISCOVERY API JSON KEYS ZONE */
    @SerializedName("active")
    var isActive: Boolean? = null,
    @SerializedName("isPubliclyVisible")
    var isVisible: Boolean? = null,
    @SerializedName("discoverable")
    var isDiscoverable: Boolean? = null,
    @SerializedName("domain")
    var domain: String? = null,
    @SerializedName("distance")
    var distance: Double? = null,
    @SerializedName("source")
    var source: Source? = null,
    @SerializedName("extensions")
    var eventExtensions: DiscoveryEventExtensions? = null,
    @SerializedName("references")
    var references: DiscoveryReferencesResponse? = null,
    @SerializedName("publicVisibility")
    var visibilityDateRange: PublicSalesResponse? = null,

    @SerializedName("_embedded")
    var embeddedContainer: DiscoveryEmbeddedContainer? = null
) {
    data class Source(
        var name: String? = null,
        var id: String? = null
    )

    /**
     * Holds the "_embedded" block, where a missing key leaves its list null rather than empty.
     */
    data class DiscoveryEmbeddedContainer(

        @SerializedName("venues")
        var discoveryVenueItemList: List<DiscoveryVenueDetailsResponse>? = null,

        @SerializedName("attractions")
        var discoveryAttractionItemList: List<DiscoveryAttractionDetailsResponse>? = null
    )

    data class DiscoveryEventExtensions(
        @SerializedName("ticketmaster")
        var discoveryTicketMasterExtension: DiscoveryTicketMasterExtension? = null
    )

    /**
     * Reached through eventExtensions, so each level needs a null check.
     */
    data class DiscoveryTicketMasterExtension(
        @SerializedName("displaySettings")
        var displaySettings: DisplaySettings? = null,
        @SerializedName("host")
        var hostSettings: HostSettings? = null
    )

    /**
     * Reads the "softLanding" key and stays false when it is absent.
     */
    data class DisplaySettings(
        @SerializedName("softLanding")
        var isResaleSoftLanding: Boolean = false
    )

    /**
     * A missing offset stays 0, indistinguishable from an explicit zero.
     */
    data class HostSettings(
        var ticketsReadyOffset: Int = 0,
        var ticketsReadyOffsetMobileOverride: Int = 0,
        var seriesMaster: Boolean = false,
        var eventType: String? = null
    )
}
