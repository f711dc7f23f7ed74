/*
 * Parcelable image description; unlike DiscoveryImageResponse, every field here is nullable,
 * including the domain list.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoveryImageMetadata(
    val url: String?,
    val width: Int?,
    val height: Int?,
    val ratio: String?,
    val fallback: Boolean?,
    val domainList: List<String>?
) : Parcelable
