package com.dranotix.discoveryapi.models.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The sub category of an event.
 */

@Parcelize
public data class SubCategory(
    val url: String?,
    val name: String?,
    val id: String?,
) : Parcelable
