/*
 * Parcelable attraction record in which only discoveryID is required and every other property may
 * be null.
 */
package com.dranotix.purchase.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the nested image and classification list element
 * types must also be parcelable.
 */
@Parcelize
data class DiscoveryAttraction(
        val discoveryID: String,
        val hostID: String?,
        val name: String?,
        val isActive: Boolean?,
        val isDiscoverable: Boolean?,
        val isTestAttraction: Boolean?,
        val type: String?,
        val locale: String?,
        val imageMetadataList: List<DiscoveryImageMetadata>?,
        val classificationList: List<DiscoveryClassification>?
) : Parcelable
