package com.dranotix.purchase.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// DTO for promoter
@Parcelize
data class DiscoveryPromoter(
    val promoterId: String?,
    val name: String?,
    val description: String?
) : Parcelable
