/*
 * Holds one venue record with its identity, address, coordinates, house rules and box-office text,
 * every field optional. Nine shared fields override those of DiscoveryAbstractEntity and are
 * handed to its constructor, while the rest belong to venues only.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor, so any property added there is
 * parcelled too and needs a type Parcelize can write. Every value defaults to null, so partial
 * records can be built with named arguments. Latitude and longitude are strings, unlike the Double
 * distance, so callers parse them before use.
 */
@Parcelize
data class DiscoveryVenue(
    override val discoveryID: String? = null,
    override val hostID: String? = null,
    override val name: String? = null,
    override val isActive: Boolean? = null,
    override val isDiscoverable: Boolean? = null,
    val isTestVenue: Boolean? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val stateCode: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val timeZone: String? = null,
    val distance: Double? = null,

    override val type: String? = null,
    val marketList: List<String>? = null,
    val dmaList: List<String>? = null,
    val generalRules: String? = null,
    val childRules: String? = null,
    val parkingDetails: String? = null,
    val accessibleSeatingDetails: String? = null,
    val boxOfficeHours: String? = null,
    val boxOfficePhoneNumber: String? = null,
    val boxOfficePaymentDetails: String? = null,
    val boxOfficeWillCallDetails: String? = null,

    override val prismicImage: String? = null,
    override val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    override val shareURL: String? = null,
) : DiscoveryAbstractEntity(
    discoveryID,
    hostID,
    name,
    isActive,
    isDiscoverable,
    type,
    prismicImage,
    imageMetadataList,
    shareURL,
), Parcelable
