package com.dranotix.purchase.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// DTO for image metadata
@Parcelize
data class DiscoveryImageMetadata(
    val url: String?,
    val width: Int?,
    val height: Int?,
    val ratio: String?,
    val fallback: Boolean?,
    val domainList: List<String>?
) : Parcelable
