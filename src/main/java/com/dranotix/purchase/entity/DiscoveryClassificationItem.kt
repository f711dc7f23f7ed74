package com.dranotix.purchase.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// DTO for a single classification item
@Parcelize
data class DiscoveryClassificationItem(
    val classificationId: String?,
    val name: String?
) : Parcelable
