/*
 * Holds an external URL plus brand name and color, passable through Android Parcels.
 */
package com.dranotix.prepurchase.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalWebParams(val externalURL: String, val brandName: String, val brandColor: Int) : Parcelable
