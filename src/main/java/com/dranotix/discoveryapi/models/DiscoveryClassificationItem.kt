/*
 * Pairs one classification's ID with its name, both nullable, and is Parcelable via Parcelize.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoveryClassificationItem(
        val classificationId: String?,
        val name: String?
): Parcelable
