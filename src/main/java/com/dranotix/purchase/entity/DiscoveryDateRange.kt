/*
 * DTO for a named date range that can be parcelled; every field is nullable, and the start and end
 * dates stay as unparsed strings.
 */
package com.dranotix.purchase.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoveryDateRange(
    val name: String?,
    val startDate: String?,
    val endDate: String?,
    val dateTBD: Boolean?,
    val url: String?,
    val description: String?
) : Parcelable
