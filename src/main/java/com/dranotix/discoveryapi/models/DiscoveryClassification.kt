package com.dranotix.discoveryapi.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Model that represents a classification
 */
@Parcelize
data class DiscoveryClassification(
    val segment: DiscoveryClassificationItem?,
    val genre: DiscoveryClassificationItem?,
    val subGenre: DiscoveryClassificationItem?,
    val type: DiscoveryClassificationItem?,
    val subType: DiscoveryClassificationItem?,
    val isPrimary: Boolean?
) : Parcelable
