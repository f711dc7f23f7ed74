/*
 * Gson maps the hyphenated JSON keys to nullable ID fields. @Keep stops code shrinking from
 * renaming or removing what reflection needs.
 */
package com.dranotix.discoveryapi.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DiscoveryReferencesResponse(
    @SerializedName("ticketmaster-us") val ticketmasterUSID: String?,
    @SerializedName("ticketmaster-uk") val ticketmasterUKID: String?
)
