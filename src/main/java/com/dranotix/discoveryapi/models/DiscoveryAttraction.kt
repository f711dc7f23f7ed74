/*
 * Models an attraction as a parcelable data class that overrides the base entity's properties,
 * adds test, locale and classification fields, and forwards the shared ones to
 * DiscoveryAbstractEntity.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * tmMarketDomain is not a constructor parameter here, so it starts as null and is left out of the
 * generated equals, hashCode, copy and parcel contents.
 */
@Parcelize
data class DiscoveryAttraction(
    override val discoveryID: String? = null,
    override val hostID: String? = null,
    override val name: String? = null,
    override val isActive: Boolean? = null,
    override val isDiscoverable: Boolean? = null,
    val isTestAttraction: Boolean? = null,
    override val type: String? = null,
    val locale: String? = null,
    override val prismicImage: String? = null,
    override val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    val classificationList: List<DiscoveryClassification>? = null,
    override val shareURL: String? = null
) : DiscoveryAbstractEntity(
    discoveryID,
    hostID,
    name,
    isActive,
    isDiscoverable,
    type,
    prismicImage,
    imageMetadataList,
    shareURL
), Parcelable
