/*
 * Parcelable date range whose fields are all nullable, so any value may be missing.
 */
package com.dranotix.discoveryapi.models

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
