/*
 * Holds one event's discovery data as an immutable value that Android can pass between components
 * in a Bundle or Intent. Every property defaults to null, so the object can be built from partial
 * data, and callers must null-check each field before use. Dates and times stay as unparsed
 * strings, and nested date ranges, prices, promoter, classifications, images, attractions and
 * venues are held as other model types.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parcelize plugin generates the Parcel writing and reading from the constructor properties,
 * so every nested type here must itself be parcelable.
 */
@Parcelize
data class DiscoveryEvent(
    val discoveryID: String? = null,
    val name: String? = null,
    val hostID: String? = null,
    val startDate: String? = null,
    val localStartDate: String? = null,
    val localStartTime: String? = null,
    val endDate: String? = null,
    val localEndDate: String? = null,
    val timeZone: String? = null,
    val spanMultipleDays: Boolean? = null,
    val dateTBA: Boolean? = null,
    val dateTBD: Boolean? = null,
    val timeTBA: Boolean? = null,
    val noSpecificTime: Boolean? = null,
    val isActive: Boolean? = null,
    val isVisible: Boolean? = null,
    val isDiscoverable: Boolean? = null,
    val isTestEvent: Boolean? = null,
    val onSaleStatusCode: String? = null,
    val type: String? = null,
    val hostEventType: String? = null,
    val seriesMaster: Boolean? = null,
    val domain: String? = null,
    val locale: String? = null,
    val info: String? = null,
    val notes: String? = null,
    val externalURL: String? = null,
    val resaleSoftLanding: Boolean? = null,
    val distance: Double? = null,
    val visibilityDateRange: DiscoveryDateRange? = null,
    val publicOnSaleDateRange: DiscoveryDateRange? = null,
    val presaleDateRangeArray: List<DiscoveryDateRange>? = null,
    val priceRangeList: List<DiscoveryPriceRange>? = null,
    val promoter: DiscoveryPromoter? = null,
    val classificationList: List<DiscoveryClassification>? = null,
    val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    val attractions: List<DiscoveryAttraction>? = null,
    val venues: List<DiscoveryVenue>? = null
) : Parcelable
