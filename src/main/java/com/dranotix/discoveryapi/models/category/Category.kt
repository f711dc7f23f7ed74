package com.dranotix.discoveryapi.models.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parent category of an event.
 */

@Parcelize
public data class Category(
    val id: String?,
    val name: String?,
    val url: String?,
) : Parcelable
