/*
 * Promoter id, name and description, all nullable. @Parcelize generates its Parcelable
 * implementation.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoveryPromoter (
    val promoterId: String?,
    val name: String?,
    val description: String?
) : Parcelable
