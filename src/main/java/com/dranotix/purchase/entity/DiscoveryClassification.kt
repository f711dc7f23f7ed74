/*
 * Parcelable grouping of five optional classification levels and an optional primary flag, all
 * nullable.
 */
package com.dranotix.purchase.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Because this is a data class, equality and hashing compare all six properties.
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
